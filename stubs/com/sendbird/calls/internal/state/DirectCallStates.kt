// Stands in for the Sendbird Calls SDK's direct-call states before and after the connected ones (not served).
package com.sendbird.calls.internal.state

import com.sendbird.calls.DialParams
import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.internal.command.directcall.AcceptRequest
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.DialRequest
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.EndRequest

internal class DirectCallIdleState : DirectCallState() {
    override val stateName = "DirectCallIdleState"
}

/**
 * Ending and being ended are the same in every state before the call has ended.
 */
internal abstract class DirectCallEndableState : DirectCallState() {
    override fun end(context: DirectCallStateManager) {
        super.end(context)
        context.directCall.callId?.let { context.directCall.sendBaseEndRequest(EndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        super.onEndReceived(context, command)
        context.changeState(DirectCallClosingState())
    }
}

/** The caller's call, from dialling until the callee answers. */
internal class DirectCallDialingState(private val params: DialParams, private val handler: DialHandler?) :
    DirectCallEndableState() {
    override val stateName = "DirectCallDialingState"

    override fun onCreate(context: DirectCallStateManager) {
        val call = context.directCall
        call.playSound(SendBirdCall.SoundType.DIALING)
        call.statsManager.setDialTime()
        call.commandSender.send(DialRequest(params.calleeId, params.isVideoCall)) { response, e ->
            if (response is DialResponse) call.onDialed(response) else call.endLocally(DirectCallEndResult.DIAL_FAILED)
            SendBirdCall.runOnThreadOption { handler?.onResult(call.takeIf { e == null }, e) }
        }
    }

    override fun onDestroy(context: DirectCallStateManager) {
        context.directCall.stopSound(SendBirdCall.SoundType.DIALING)
    }

    override fun onAcceptReceived(context: DirectCallStateManager) {
        context.directCall.statsManager.setCallSetupStartedTime()
        context.changeState(DirectCallConnectedState(false))
    }
}

/** The callee's call, until it is accepted. */
internal class DirectCallRingingState : DirectCallEndableState() {
    override val stateName = "DirectCallRingingState"

    override fun onCreate(context: DirectCallStateManager) {
        context.directCall.playSound(SendBirdCall.SoundType.RINGING)
    }

    override fun onDestroy(context: DirectCallStateManager) {
        context.directCall.stopSound(SendBirdCall.SoundType.RINGING)
    }

    override fun accept(context: DirectCallStateManager) {
        context.changeState(DirectCallAcceptingState())
    }
}

/** The callee's call, until the server has taken the answer. */
internal class DirectCallAcceptingState : DirectCallEndableState() {
    override val stateName = "DirectCallAcceptingState"

    override fun onCreate(context: DirectCallStateManager) {
        val call = context.directCall
        call.statsManager.setCallSetupStartedTime()
        call.commandSender.send(AcceptRequest(call.callId!!)) { _, e ->
            if (e == null) context.changeState(DirectCallConnectedState(false)) else call.endLocally(DirectCallEndResult.ACCEPT_FAILED)
        }
    }
}

/** Waits for the call log, from the server's answer to the end request or from its end push. */
internal class DirectCallClosingState : DirectCallState() {
    override val stateName = "DirectCallClosingState"

    override fun onCreate(context: DirectCallStateManager) {
        if (context.directCall.callLog != null) context.changeState(DirectCallEndedState())
    }
}

internal class DirectCallEndedState : DirectCallState() {
    override val stateName = "DirectCallEndedState"

    override fun onCreate(context: DirectCallStateManager) = context.directCall.close()
}
