// Stands in for the Sendbird Calls SDK's direct-call manager (not served): this client's calls, fed by the server's pushes.
package com.sendbird.calls.internal.directcall

import android.content.Context
import com.sendbird.calls.DialParams
import com.sendbird.calls.DirectCall
import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.User
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.handler.RecordingListener
import com.sendbird.calls.handler.SendBirdCallListener
import com.sendbird.calls.internal.SoundManager
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.client.WebSocketClient
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.RetrieveCommandsRequest
import com.sendbird.calls.internal.command.RetrieveCommandsResponse
import com.sendbird.calls.internal.command.directcall.AcceptPushCommand
import com.sendbird.calls.internal.command.directcall.AudioSettingsPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.DialPushCommand
import com.sendbird.calls.internal.command.directcall.PeerConnectionPushCommand
import com.sendbird.calls.internal.state.DirectCallDialingState
import com.sendbird.calls.internal.state.DirectCallRingingState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class CallManager(private val context: Context, private val commandSender: CommandSender) :
    WebSocketClient.AliveDelegate {

    private val calls = CopyOnWriteArrayList<DirectCallImpl>()
    private val recordingListeners = ConcurrentHashMap<String, RecordingListener>()
    /** Stats measuring and sending intervals, in seconds. */
    private var statsInterval = 5 to 30
    val sendBirdCallListeners = ConcurrentHashMap<String, SendBirdCallListener>()
    val soundManager = SoundManager(context)

    val eventListener: (Command) -> Unit = { command ->
        when (command) {
            is DialPushCommand -> onRinging(command)
            is AcceptPushCommand -> getCall(command.callId)?.stateManager?.handle { onAcceptReceived(it) }
            is BaseEndPushCommand -> getCall(command.callLog.callId)?.stateManager?.handle { onEndReceived(it, command) }
            is AudioSettingsPushCommand -> getCall(command.callId)?.onRemoteAudioSettingsChanged(command.isAudioEnabled)
            is PeerConnectionPushCommand -> getCall(command.callId)?.stateManager?.handle {
                if (command.isConnected) onPeerConnectionConnected(it) else onPeerConnectionReconnecting(it)
            }
        }
    }

    val ongoingCalls: List<DirectCall>
        get() = calls.filter { it.isOngoing }

    val ongoingCallCount: Int
        get() = ongoingCalls.size

    fun getCall(callId: String?): DirectCallImpl? = calls.firstOrNull { it.callId == callId }

    fun setStatsInterval(statsInterval: Pair<Int, Int>) {
        this.statsInterval = statsInterval
    }

    /** Rings the calls that were dialled to this user before they signed in. */
    fun retrieveCommands() = commandSender.send(RetrieveCommandsRequest()) { response, _ ->
        (response as? RetrieveCommandsResponse)?.commands?.forEach(eventListener)
    }

    fun clearAllCalls() = calls.clear()

    fun endAllCalls() = calls.forEach { it.end() }

    fun dial(caller: User, params: DialParams, handler: DialHandler?): DirectCallImpl =
        newCall(null, caller, User(params.calleeId, null, null), params.isVideoCall, DirectCallUserRole.CALLER).also {
            it.isHandedOver = true
            it.stateManager.changeState(DirectCallDialingState(params, handler))
        }

    /** The call counts as ongoing once every listener has had it. */
    private fun onRinging(command: DialPushCommand) {
        if (getCall(command.callId) != null) return
        val call = newCall(command.callId, command.caller, command.callee, command.isVideoCall, DirectCallUserRole.CALLEE)
        call.stateManager.changeState(DirectCallRingingState())
        SendBirdCall.runOnThreadOption {
            if (call.callLog == null) {
                sendBirdCallListeners.values.forEach { it.onRinging(call) }
                call.isHandedOver = true
            }
        }
    }

    private fun newCall(callId: String?, caller: User, callee: User, isVideoCall: Boolean, role: DirectCallUserRole) =
        DirectCallImpl(context, commandSender, soundManager, statsInterval, callId, caller, callee, isVideoCall, role)
            .also { calls += it }

    fun addSendBirdCallListener(identifier: String, listener: SendBirdCallListener) {
        sendBirdCallListeners[identifier] = listener
    }

    fun removeSendBirdCallListener(identifier: String): SendBirdCallListener? = sendBirdCallListeners.remove(identifier)

    fun removeAllSendBirdCallListeners() = sendBirdCallListeners.clear()

    fun addRecordingListener(identifier: String, listener: RecordingListener) {
        recordingListeners[identifier] = listener
    }

    fun removeRecordingListener(identifier: String): RecordingListener? = recordingListeners.remove(identifier)

    fun removeAllRecordingListeners() = recordingListeners.clear()
}
