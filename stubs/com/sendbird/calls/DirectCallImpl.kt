// Stands in for the Sendbird Calls SDK's direct call (not served): a state machine driven by the in-process server's commands; no media.
package com.sendbird.calls

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.handler.DirectCallListener
import com.sendbird.calls.internal.SoundManager
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.directcall.AudioSettingsRequest
import com.sendbird.calls.internal.command.directcall.BaseEndRequest
import com.sendbird.calls.internal.command.directcall.CustomItemsResponse
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsRequest
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.EndResponse
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsRequest
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.directcall.StatsManager
import com.sendbird.calls.internal.pc.AppRTCAudioManager
import com.sendbird.calls.internal.state.DirectCallClosingState
import com.sendbird.calls.internal.state.DirectCallEndedState
import com.sendbird.calls.internal.state.DirectCallStateManager
import com.sendbird.calls.internal.util.Logger

/**
 * Unlike the Sendbird Calls SDK's direct call, which sends audio and video over a WebRTC peer
 * connection, this call carries no media. It only tracks call state, plays sounds and routes the
 * audio device, so muting the microphone sets the flag and sends an audio-settings request but
 * silences nothing. stopStatsTimer also does nothing, and no stats are gathered.
 */
internal class DirectCallImpl(
    private val context: Context,
    internal val commandSender: CommandSender,
    private val soundManager: SoundManager,
    statsInterval: Pair<Int, Int>,
    override var callId: String?,
    override val caller: User?,
    override var callee: User?,
    override val isVideoCall: Boolean,
    private val myRole: DirectCallUserRole,
) : DirectCall {
    enum class DirectCallEventType { CONNECTED, RECONNECTING, RECONNECTED, REMOTE_AUDIO_SETTINGS_CHANGED, ENDED }

    internal val statsManager = StatsManager(context, commandSender, statsInterval.first, statsInterval.second).apply {
        createNewSummary()
        setUserRole(myRole)
        callId = this@DirectCallImpl.callId
        isVideoCall = this@DirectCallImpl.isVideoCall
        callerId = caller?.userId
        calleeId = callee?.userId
        role = myRole
    }
    internal val stateManager = DirectCallStateManager(this)
    private val startedAt = System.currentTimeMillis()
    private var connectedAt = 0L
    private var listener: DirectCallListener? = null
    private var audioManager: AppRTCAudioManager? = null

    /** Set on dialling, and for an incoming call once the SendBirdCallListeners have had it. */
    internal var isHandedOver = false

    override var callLog: DirectCallLog? = null
        private set
    override val endResult get() = callLog?.endResult
    override val remoteUser get() = if (myRole == DirectCallUserRole.CALLER) callee else caller
    override val isOngoing get() = isHandedOver && callLog == null
    override val duration get() = callLog?.duration ?: if (connectedAt == 0L) 0L else System.currentTimeMillis() - connectedAt
    override var isLocalAudioEnabled = true
        private set
    override var isRemoteAudioEnabled = true
        private set
    override val currentAudioDevice get() = audioManager?.selectedAudioDevice
    override val availableAudioDevices get() = audioManager?.audioDevices.orEmpty()

    override fun accept(params: AcceptParams) = stateManager.handle { accept(it) }

    override fun end() = stateManager.handle { end(it) }

    override fun setListener(listener: DirectCallListener?) {
        this.listener = listener
    }

    override fun muteMicrophone() = setLocalAudioEnabled(false)

    override fun unmuteMicrophone() = setLocalAudioEnabled(true)

    private fun setLocalAudioEnabled(enabled: Boolean) {
        isLocalAudioEnabled = enabled
        callId?.let { commandSender.send(AudioSettingsRequest(it, enabled), null) }
    }

    /** Fails for a device that is not available, or before the call has connected. */
    override fun selectAudioDevice(device: AudioDevice, handler: CompletionHandler?) {
        val selected = audioManager?.selectAudioDevice(device) == true
        SendBirdCall.runOnThreadOption { handler?.onResult(if (selected) null else SendBirdException("$device is not available")) }
    }

    internal fun updateCustomItems(customItems: Map<String, String>, handler: CustomItemsHandler?) =
        sendCustomItemsRequest(UpdateCustomItemsRequest(callId.orEmpty(), customItems), handler)

    internal fun deleteCustomItems(keys: Set<String>?, handler: CustomItemsHandler?) =
        sendCustomItemsRequest(DeleteCustomItemsRequest(callId.orEmpty(), keys), handler)

    private fun sendCustomItemsRequest(request: Command, handler: CustomItemsHandler?) = commandSender.send(request) { response, e ->
        val items = response as? CustomItemsResponse
        SendBirdCall.runOnThreadOption { handler?.onResult(items?.customItems, items?.affectedKeys, e) }
    }

    internal fun playSound(type: SendBirdCall.SoundType) = soundManager.play(type)

    internal fun stopSound(type: SendBirdCall.SoundType) = soundManager.stop(type)

    internal fun dispatchEvent(type: DirectCallEventType) {
        if (type == DirectCallEventType.CONNECTED) connectedAt = System.currentTimeMillis()
        SendBirdCall.runOnThreadOption {
            val listener = listener ?: return@runOnThreadOption
            when (type) {
                DirectCallEventType.CONNECTED -> listener.onConnected(this)
                DirectCallEventType.RECONNECTING -> listener.onReconnecting(this)
                DirectCallEventType.RECONNECTED -> listener.onReconnected(this)
                DirectCallEventType.REMOTE_AUDIO_SETTINGS_CHANGED -> listener.onRemoteAudioSettingsChanged(this)
                DirectCallEventType.ENDED -> listener.onEnded(this)
            }
        }
        if (type == DirectCallEventType.CONNECTED) onMainThread { startAudio() }
    }

    private fun startAudio() {
        if (callLog != null) return
        audioManager = AppRTCAudioManager.create(context, isVideoCall).apply {
            start { device, devices ->
                SendBirdCall.runOnThreadOption { listener?.onAudioDeviceChanged(this@DirectCallImpl, device, devices) }
            }
        }
    }

    /** There is no peer connection for an offer to renegotiate. */
    internal fun handleReconnectionOffer(offer: OfferPushCommand?, sdp: String) =
        Logger.v("[DirectCallImpl] handleReconnectionOffer() ignored: no peer connection")

    /** There is no peer connection to take stats from. */
    internal fun startStatsTimer(isReconnected: Boolean) {
        statsManager.isReconnected = isReconnected
    }

    internal fun stopStatsTimer() = Unit

    /** The server's log, or an UNKNOWN one if it could not end the call. */
    internal fun sendBaseEndRequest(request: BaseEndRequest) = commandSender.send(request) { response, _ ->
        setCallLog((response as? EndResponse)?.callLog ?: newLog(DirectCallEndResult.UNKNOWN))
        stateManager.handle { if (this is DirectCallClosingState) it.changeState(DirectCallEndedState()) }
    }

    internal fun onDialed(response: DialResponse) {
        callId = response.callId
        callee = response.callee
        statsManager.callId = response.callId
        statsManager.setPostDialDelay()
    }

    internal fun onRemoteAudioSettingsChanged(isAudioEnabled: Boolean) {
        isRemoteAudioEnabled = isAudioEnabled
        dispatchEvent(DirectCallEventType.REMOTE_AUDIO_SETTINGS_CHANGED)
    }

    /** The first log wins. */
    internal fun setCallLog(log: DirectCallLog) {
        if (callLog == null) callLog = log
    }

    /** Ends the call on this client only, as the server has not taken it. */
    internal fun endLocally(endResult: DirectCallEndResult) {
        setCallLog(newLog(endResult))
        stateManager.changeState(DirectCallEndedState())
    }

    private fun newLog(endResult: DirectCallEndResult) =
        DirectCallLog(callId.orEmpty(), caller, callee, isVideoCall, endResult, startedAt, System.currentTimeMillis(), duration)

    /** Run by the ended state. */
    internal fun close() {
        SendBirdCall.SoundType.entries.forEach(::stopSound)
        onMainThread {
            audioManager?.stop()
            audioManager = null
        }
        statsManager.flush(true)
        dispatchEvent(DirectCallEventType.ENDED)
    }

    private fun onMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
