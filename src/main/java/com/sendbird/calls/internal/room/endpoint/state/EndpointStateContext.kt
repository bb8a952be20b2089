/*
 * Runs an endpoint's state machine on a single background worker thread. Connect and close
 * requests are queued to the executor and handed to whichever EndpointState is current, and each
 * state assignment logs the change and calls the new state's onCreate. On a connection failure the
 * state resets to idle, the peer connection client is renewed, and after a delay a reconnect is
 * queued with connect(true). Work submitted through execute runs one task at a time, in the order
 * it was submitted.
 */
package com.sendbird.calls.internal.room.endpoint.state

import com.sendbird.calls.internal.room.RoomContext
import com.sendbird.calls.internal.room.endpoint.Endpoint
import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.internal.util.runDelayed
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class EndpointStateContext(
        val endpoint: Endpoint,
        val roomContext: RoomContext
) {

    /**
     * Starts idle. The setter assigns the field before calling onCreate, so a new state already
     * sees itself as current inside onCreate.
     */
    internal var currentState: EndpointState = EndpointIdleState(this)
        set(value) {
            Logger.v("[EndpointStateContext] change state ${field.stateName} >> ${value.stateName}")
            field = value
            value.onCreate()
        }

    // One worker thread, which ends once it has been idle for a second, so an endpoint that is
    // closed and dropped leaves no thread behind.
    private val executor = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue())
        .apply { allowCoreThreadTimeOut(true) }

    internal fun isConnected(): Boolean {
        return currentState is EndpointConnectedState
    }

    internal fun connect() = execute {
        currentState.connect(false)
    }

    internal fun close(shouldDeleteEndpoint: Boolean) = execute {
        currentState.close(shouldDeleteEndpoint)
    }

    /**
     * Once the executor is shut down, submitted work is silently dropped instead of being handed
     * to the executor.
     */
    internal fun execute(runnable: Runnable) {
        if (!executor.isShutdown) {
            executor.execute(runnable)
        }
    }

    internal fun onConnectionFailed() {
        Logger.e("[EndpointStateContext] onConnectionFailed() currentState: ${currentState.stateName}")
        execute {
            currentState = EndpointIdleState(this@EndpointStateContext)
            endpoint.renewPeerConnectionClient()
            // Reconnect after a base delay plus random jitter
            runDelayed(CONNECTION_RETRY_INTERVAL + (0..1_000).random()) {
                endpoint.onReconnecting?.invoke(endpoint)
                execute {
                    currentState.connect(true)
                }
            }
        }
    }

    private companion object {
        private const val CONNECTION_RETRY_INTERVAL = 5 * 1000L
    }
}
