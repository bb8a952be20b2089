// Stands in for the Sendbird Calls SDK's transport (not served): the API and web-socket clients reach the in-process CallServer; no network.
package com.sendbird.calls.internal.client

import android.content.Context
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.server.CallServer
import java.util.concurrent.CopyOnWriteArrayList

interface CommandSender {
    /** [handler] gets the response (null when the request has none) or the error. */
    fun send(command: Command, handler: ((Command?, SendBirdException?) -> Unit)?)

    fun setSessionToken(sessionToken: String)

    fun destroy()

    /** A push that came another way (e.g. Firebase), handed on as if it came through the web socket. */
    fun onPushMessageReceived(command: Command)
}

internal class ApiClient(private val apiHost: String, private val clientId: String) {
    var sessionToken: String? = null

    fun send(command: Command, handler: ((Command?, SendBirdException?) -> Unit)?) {
        val response = try {
            CallServer.request(sessionToken, command)
        } catch (e: SendBirdException) {
            return handler?.invoke(null, e) ?: Unit
        }
        handler?.invoke(response, null)
    }
}

internal class WebSocketClient(private val wsHost: String, private val clientId: String) {
    /** Told when the socket drops or comes back; the in-process socket never drops. */
    interface AliveDelegate

    private var sessionToken: String? = null

    fun addAliveDelegate(delegate: AliveDelegate) = Unit

    /** The server's pushes for this session's user reach [onPush] on the main thread. */
    fun connect(sessionToken: String, onPush: (Command) -> Unit) {
        this.sessionToken = sessionToken
        CallServer.connect(sessionToken, onPush)
    }

    fun disconnect() {
        sessionToken?.let(CallServer::disconnect)
        sessionToken = null
    }
}

internal class CommandRouter : CommandSender {
    private var apiClient: ApiClient? = null
    private var webSocketClient: WebSocketClient? = null
    private var eventReceiver: EventReceiver? = null

    fun init(apiClient: ApiClient, webSocketClient: WebSocketClient, eventReceiver: EventReceiver) {
        this.apiClient = apiClient
        this.webSocketClient = webSocketClient
        this.eventReceiver = eventReceiver
    }

    override fun send(command: Command, handler: ((Command?, SendBirdException?) -> Unit)?) {
        apiClient?.send(command, handler) ?: handler?.invoke(null, SendBirdException("Not connected"))
    }

    override fun setSessionToken(sessionToken: String) {
        apiClient?.sessionToken = sessionToken
        connectWebSocket {}
    }

    override fun destroy() {
        disconnectWebSocket()
        apiClient?.sessionToken = null
    }

    override fun onPushMessageReceived(command: Command) {
        eventReceiver?.dispatch(command)
    }

    fun connectWebSocket(listener: () -> Unit) {
        apiClient?.sessionToken?.let { webSocketClient?.connect(it, ::onPushMessageReceived) }
        listener()
    }

    fun disconnectWebSocket() {
        webSocketClient?.disconnect()
    }

    /** Requests only: no pushes reach this client. */
    fun setApiOnlyMode(enable: Boolean) = if (enable) disconnectWebSocket() else connectWebSocket {}
}

internal class EventDispatcher {
    private val listeners = CopyOnWriteArrayList<(Command) -> Unit>()

    fun listen(listener: (Command) -> Unit) {
        listeners += listener
    }

    fun dispatch(command: Command) = listeners.forEach { it(command) }
}

internal class EventReceiver(context: Context, private val eventDispatcher: EventDispatcher) {
    fun dispatch(command: Command) = eventDispatcher.dispatch(command)
}
