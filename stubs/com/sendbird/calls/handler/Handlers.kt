// Stands in for the Sendbird Calls SDK's handlers and listeners (not served). They are called on the main thread.
package com.sendbird.calls.handler

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.DirectCall
import com.sendbird.calls.Room
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.User

fun interface CompletionHandler {
    fun onResult(e: SendBirdException?)
}

fun interface AuthenticateHandler {
    fun onResult(user: User?, e: SendBirdException?)
}

fun interface DialHandler {
    fun onResult(call: DirectCall?, e: SendBirdException?)
}

fun interface CustomItemsHandler {
    fun onResult(customItems: Map<String, String>?, affectedKeys: List<String>?, e: SendBirdException?)
}

fun interface RoomHandler {
    fun onResult(room: Room?, e: SendBirdException?)
}

interface RecordingListener

abstract class SendBirdCallListener {
    /** An incoming call; until this returns, it is not counted among the ongoing calls. */
    abstract fun onRinging(call: DirectCall)
}

/**
 * The SDK's listener has more callbacks, e.g. for video settings and custom items.
 */
abstract class DirectCallListener {
    abstract fun onConnected(call: DirectCall)

    abstract fun onEnded(call: DirectCall)

    open fun onReconnecting(call: DirectCall) {}

    open fun onReconnected(call: DirectCall) {}

    open fun onRemoteAudioSettingsChanged(call: DirectCall) {}

    open fun onAudioDeviceChanged(call: DirectCall, currentAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>) {}
}
