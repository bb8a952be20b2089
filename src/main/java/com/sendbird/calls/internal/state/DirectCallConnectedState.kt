/*
 * Represents a direct call that is connected. On entry it stops the connection timer, reports
 * either a first connection or a reconnection, and starts the stats timer; on exit it stops that
 * timer and any reconnect sound. A new offer or a reconnecting peer connection moves the call to
 * the reconnecting state. A local end, an unknown end or an end received from the peer moves it to
 * closing, and the two local ends first send an end request when the call has an id.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.EndRequest
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest

internal class DirectCallConnectedState(private val isReconnected: Boolean): DirectCallState() {

    override val stateName: String
        get() = "DirectCallConnectedState"

    override fun onCreate(context: DirectCallStateManager) {
        context.stopConnectionTimer()
        // When true, this plays the RECONNECTED sound, counts the reconnection and dispatches
        // RECONNECTED. When false, it records the call setup finish time and dispatches CONNECTED
        // instead.
        if (isReconnected) {
            context.directCall.playSound(SendBirdCall.SoundType.RECONNECTED)
            context.directCall.statsManager.increaseReconnectionCount()
            context.directCall.dispatchEvent(DirectCallImpl.DirectCallEventType.RECONNECTED)
        } else {
            context.directCall.statsManager.setCallSetupFinishedTime()
            context.directCall.dispatchEvent(DirectCallImpl.DirectCallEventType.CONNECTED)
        }
        context.directCall.startStatsTimer(isReconnected)
    }

    override fun onDestroy(context: DirectCallStateManager) {
        context.directCall.stopStatsTimer()
        // Only the reconnected variant started a sound in onCreate, so only that variant stops
        // one.
        if (isReconnected) {
            context.directCall.stopSound(SendBirdCall.SoundType.RECONNECTED)
        }
    }

    override fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand) {
        super.onOfferReceived(context, command)
        // The offer is handed over so the reconnecting state can apply its SDP as soon as it is
        // entered.
        context.changeState(DirectCallReconnectingState(command))
    }

    override fun onPeerConnectionReconnecting(context: DirectCallStateManager) {
        super.onPeerConnectionReconnecting(context)
        // A null offer means the reconnecting state enters with no SDP to apply.
        context.changeState(DirectCallReconnectingState(null))
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)
        // With a null callId no request is sent, but the call still moves to closing.
        context.directCall.callId?.let { context.directCall.sendBaseEndRequest(EndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun unknownEnd(context: DirectCallStateManager) {
        super.unknownEnd(context)
        context.directCall.callId?.let { context.directCall.sendBaseEndRequest(UnknownEndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        super.onEndReceived(context, command)
        context.changeState(DirectCallClosingState())
    }
}
