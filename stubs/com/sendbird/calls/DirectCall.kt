// Stands in for the Sendbird Calls SDK's one-to-one call (not served), as the app's call screens use it.
package com.sendbird.calls

import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.DirectCallListener

interface DirectCall {
    /** Null until the server has taken a dialled call. */
    val callId: String?
    val caller: User?
    val callee: User?
    /** The other party: the callee for the caller, the caller for the callee. */
    val remoteUser: User?
    val isVideoCall: Boolean
    /** From dialling, or from the end of onRinging, until the call has ended. */
    val isOngoing: Boolean
    /** Milliseconds since the call connected; 0 before. */
    val duration: Long
    /** Set once the call has ended. */
    val callLog: DirectCallLog?
    val endResult: DirectCallEndResult?
    val isLocalAudioEnabled: Boolean
    val isRemoteAudioEnabled: Boolean
    /** Null until the call has connected. */
    val currentAudioDevice: AudioDevice?
    val availableAudioDevices: Set<AudioDevice>

    fun accept(params: AcceptParams)
    fun end()
    fun setListener(listener: DirectCallListener?)
    fun muteMicrophone()
    fun unmuteMicrophone()
    fun selectAudioDevice(device: AudioDevice, handler: CompletionHandler?)
}
