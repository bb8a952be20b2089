/*
 * Represents a direct call that is trying to reconnect, bounded by a 30 second state timer. On
 * entry it plays the reconnecting sound, dispatches RECONNECTING and, if it was given an offer
 * carrying an SDP, uncompresses that SDP and applies it. Later offers are applied the same way
 * without leaving this state. A connected peer connection moves the call to a connected state
 * marked as reconnected, a timeout sends a connection-lost request before closing, and any end
 * moves the call to closing.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.ConnectionLostRequest
import com.sendbird.calls.internal.command.directcall.EndRequest
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest
import com.sendbird.calls.internal.util.uncompress

internal class DirectCallReconnectingState(val offer: OfferPushCommand?): DirectCallState() {

    override val stateName: String
        get() = "DirectCallReconnectingState"

    init {
        // The delay is 30000 ms. It is set in init so the value is in place before onCreate starts
        // the timer.
        stateTimerDelay = 30 * 1000L
    }

    override fun onCreate(context: DirectCallStateManager) {
        context.startStateTimer(stateTimerDelay)
        context.directCall.playSound(SendBirdCall.SoundType.RECONNECTING)
        context.directCall.dispatchEvent(DirectCallImpl.DirectCallEventType.RECONNECTING)
        // A null offer, as from a peer reconnect, or an offer with a null SDP applies nothing.
        // Otherwise the handler receives the uncompressed SDP together with the original command.
        offer?.sdp?.let { uncompress(it) { sdp -> context.directCall.handleReconnectionOffer(this.offer, sdp) } }
    }

    override fun onDestroy(context: DirectCallStateManager) {
        // Stops the timer and the sound that onCreate started, pairing each entry action with an
        // exit action.
        context.stopStateTimer()
        context.directCall.stopSound(SendBirdCall.SoundType.RECONNECTING)
    }

    override fun onPeerConnectionConnected(context: DirectCallStateManager) {
        super.onPeerConnectionConnected(context)
        // Passing true makes the connected state play RECONNECTED, count the reconnection and
        // dispatch RECONNECTED rather than CONNECTED.
        context.changeState(DirectCallConnectedState(true))
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)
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

    override fun onStateTimeout(context: DirectCallStateManager) {
        super.onStateTimeout(context)
        // Where end sends an EndRequest, a timeout reports a ConnectionLostRequest before closing.
        context.directCall.callId?.let { context.directCall.sendBaseEndRequest(ConnectionLostRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand) {
        super.onOfferReceived(context, command)
        // The call stays in this state and the timer is not restarted, so the 30 second limit
        // still counts from the first entry.
        command.sdp?.let { uncompress(it) { sdp -> context.directCall.handleReconnectionOffer(command, sdp) } }
    }
}
