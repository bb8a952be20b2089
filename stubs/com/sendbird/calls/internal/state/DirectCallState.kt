// Stands in for the Sendbird Calls SDK's direct-call state machine base and driver (not served); its connected and reconnecting states are the first commit's.
package com.sendbird.calls.internal.state

import android.os.Handler
import android.os.Looper
import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.util.Logger

/**
 * One state of a call. Events a state does not override change nothing, but the end push always
 * leaves its call log on the call.
 */
internal abstract class DirectCallState {
    abstract val stateName: String
    var stateTimerDelay: Long = 0

    open fun onCreate(context: DirectCallStateManager) {}
    open fun onDestroy(context: DirectCallStateManager) {}
    open fun accept(context: DirectCallStateManager) {}
    open fun onAcceptReceived(context: DirectCallStateManager) {}
    open fun onPeerConnectionConnected(context: DirectCallStateManager) {}
    open fun onPeerConnectionReconnecting(context: DirectCallStateManager) {}
    open fun end(context: DirectCallStateManager) {}
    open fun unknownEnd(context: DirectCallStateManager) {}
    open fun onStateTimeout(context: DirectCallStateManager) {}
    open fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand) {}

    open fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        context.directCall.setCallLog(command.callLog)
    }
}

/**
 * Runs a call's states one at a time; the state timer runs on the main looper.
 */
internal class DirectCallStateManager(val directCall: DirectCallImpl) {
    private val handler = Handler(Looper.getMainLooper())
    private val stateTimeout = Runnable { handle { onStateTimeout(it) } }

    var currentState: DirectCallState = DirectCallIdleState()
        private set

    @Synchronized
    fun changeState(state: DirectCallState) {
        Logger.v("[DirectCallStateManager] change state ${currentState.stateName} >> ${state.stateName}")
        currentState.onDestroy(this)
        currentState = state
        state.onCreate(this)
    }

    /** Hands an event to the current state. */
    @Synchronized
    fun handle(event: DirectCallState.(DirectCallStateManager) -> Unit) = currentState.event(this)

    fun startStateTimer(delay: Long) {
        handler.postDelayed(stateTimeout, delay)
    }

    fun stopStateTimer() = handler.removeCallbacks(stateTimeout)

    /** No media connection is made, so no connection timer runs. */
    fun stopConnectionTimer() = Unit
}
