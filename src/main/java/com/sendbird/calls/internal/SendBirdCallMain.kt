/*
 * Builds and owns the client side of the calling SDK. Each init draws a new client id and creates
 * an event dispatcher and receiver and a WebSocket client. When the sender is a CommandRouter, it
 * also gets an API client. A CallManager and a RoomManager are then wired to the shared dispatcher
 * and to the socket's alive notifications. The public entry points check their input, then either
 * forward to a manager or send a request through the shared command sender, always reporting back
 * through SendBirdCall.runOnThreadOption. The signed-in user lives in _currentUser: authenticate
 * sets it, deauthenticate clears it, and most operations fail with a "Current User" error while it
 * is null.
 */
package com.sendbird.calls.internal

import android.content.Context
import com.sendbird.calls.AuthenticateParams
import com.sendbird.calls.CallOptions
import com.sendbird.calls.DialParams
import com.sendbird.calls.DirectCall
import com.sendbird.calls.DirectCallLogListQuery
import com.sendbird.calls.Room
import com.sendbird.calls.RoomListQuery
import com.sendbird.calls.RoomParams
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.User
import com.sendbird.calls.handler.AuthenticateHandler
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.handler.RecordingListener
import com.sendbird.calls.handler.RoomHandler
import com.sendbird.calls.handler.SendBirdCallListener
import com.sendbird.calls.internal.client.ApiClient
import com.sendbird.calls.internal.client.CommandRouter
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.client.EventDispatcher
import com.sendbird.calls.internal.client.EventReceiver
import com.sendbird.calls.internal.client.WebSocketClient
import com.sendbird.calls.internal.command.AuthenticateRequest
import com.sendbird.calls.internal.command.AuthenticateResponse
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.RegisterPushTokenRequest
import com.sendbird.calls.internal.command.UnregisterAllPushTokensRequest
import com.sendbird.calls.internal.command.UnregisterPushTokenRequest
import com.sendbird.calls.internal.command.directcall.CancelPushCommand
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsRequest
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsRequest
import com.sendbird.calls.internal.directcall.CallManager
import com.sendbird.calls.internal.room.RoomManager
import com.sendbird.calls.internal.util.LogCollector
import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.shadow.com.google.gson.JsonParser
import java.util.UUID

/**
 * Every lateinit field below is assigned by the private init, so calling init again replaces the
 * sender, the managers and the client id together rather than one at a time.
 */
internal class SendBirdCallMain : UserContainer {
    private val context: Context
    private var appId: String
    /**
     * Drawn fresh on each init and compared with the payload's client_id when a push targets the
     * "client" or "sibling" receiver type.
     */
    private lateinit var clientId: String
    private lateinit var eventReceiver: EventReceiver
    internal lateinit var callManager: CallManager
        private set
    private lateinit var roomManager: RoomManager
    private lateinit var commandSender: CommandSender
    private lateinit var logCollector: LogCollector
    private var _currentUser: User? = null

    /**
     * Delegating to the two-argument constructor already runs a full init with a default
     * CommandRouter; the second init then rebuilds everything around the supplied sender, so a
     * second client id is drawn.
     */
    constructor(context: Context, appId: String, commandSender: CommandSender) : this(context, appId) {
        init(context, getApiHost(appId), getWsHost(appId), commandSender)
    }

    constructor(context: Context, appId: String) {
        this.context = context
        this.appId = appId
        init(context, appId)
    }

    /**
     * Rebuilds all components for the stored appId; authenticate relies on this after
     * deauthenticate has destroyed the previous command sender.
     */
    internal fun init() {
        init(context, appId)
    }

    /**
     * Updating appId here means a later no-argument init() reuses this id.
     */
    internal fun init(context: Context, appId: String) {
        this.appId = appId
        init(context, getApiHost(appId), getWsHost(appId))
    }

    private fun init(context: Context,
                     apiHost: String,
                     wsHost: String,
                     commandSender: CommandSender = CommandRouter()
    ) {
        Logger.v("[SendBirdCallMain] init(context: $context, apiHost: $apiHost, wsHost: $wsHost, commandSender: $commandSender)")

        // A UUID per init, so one instance that is reinitialized looks like a new client to push
        // routing.
        this.clientId = UUID.randomUUID().toString()

        val eventDispatcher = EventDispatcher()

        this.eventReceiver = EventReceiver(context, eventDispatcher)

        val webSocketClient =
            WebSocketClient(wsHost, clientId)

        // Only a CommandRouter is handed the API and WebSocket clients. A different sender is used
        // as given, though the socket built above is still registered with both managers as their
        // alive delegate.
        if (commandSender is CommandRouter) {
            val apiClient = ApiClient(apiHost, clientId)
            commandSender.init(apiClient, webSocketClient, eventReceiver)
        }

        this.commandSender = commandSender
        // Both managers listen on the same dispatcher, so every event that eventReceiver
        // dispatches reaches calls and rooms alike.
        this.callManager = CallManager(context, this.commandSender).apply {
            eventDispatcher.listen(eventListener)
            webSocketClient.addAliveDelegate(this)
        }
        this.roomManager = RoomManager(context, this.commandSender).apply {
            eventDispatcher.listen(eventListener)
            webSocketClient.addAliveDelegate(this)
        }

        // Created last because it needs the final commandSender.
        this.logCollector = LogCollector(this.commandSender)
    }

    internal fun getCall(callId: String?): DirectCall? {
        Logger.v("[SendBirdCallMain] getCall(callId: $callId)")
        return callManager.getCall(callId)
    }

    internal val ongoingCallCount: Int
        get() {
            val ongoingCallCount: Int = callManager.ongoingCallCount
            Logger.v("[SendBirdMain] getOngoingCallCount() => $ongoingCallCount")
            return ongoingCallCount
        }
    internal val ongoingCalls: List<DirectCall>
        get() {
            Logger.v("[SendBirdMain] getOngoingCalls() ${callManager.ongoingCalls.map { it.callId }}}")
            return callManager.ongoingCalls
        }

    internal val sendBirdCallListeners
        get() = callManager.sendBirdCallListeners

    internal fun createRoom(params: RoomParams, handler: RoomHandler?) {
        Logger.v("[SendBirdCallMain] createRoom(params: $params)")
        roomManager.createRoom(params = params, handler = handler)
    }

    internal fun getCachedRoomById(roomId: String): Room? {
        Logger.v("[SendBirdCallMain] getCachedRoomById(roomId: $roomId)")
        return roomManager.getCachedRoomById(roomId)
    }

    internal fun fetchRoomById(roomId: String, handler: RoomHandler?) {
        Logger.v("[SendBirdCallMain] fetchRoomById(roomId: $roomId)")
        roomManager.fetchRoomById(roomId = roomId, handler = handler)
    }

    internal fun createRoomListQuery(params: RoomListQuery.Params): RoomListQuery {
        Logger.v("[SendBirdCallMain] createRoomListQuery(params: $params)")
        return RoomListQuery.createRoomListQuery(params, commandSender, roomManager)
    }

    internal val soundManager: SoundManager
        get() = callManager.soundManager

    /**
     * The appId argument is sent in the request but is not stored, so hosts and init still use the
     * appId given at construction or to init(context, appId).
     */
    internal fun authenticate(
        appId: String,
        params: AuthenticateParams,
        handler: AuthenticateHandler?
    ) {
        Logger.v("[SendBirdCallMain] authenticate(appId: $appId)")
        // The app ID is checked before the user ID, so input with both empty reports only "App
        // ID".
        if (appId.isEmpty()) {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(null, SendBirdException.getSendBirdException("App ID"))
            }
            return
        }
        if (params.userId.isEmpty()) {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(null, SendBirdException.getSendBirdException("User ID"))
            }
            return
        }
        // Deferred so it can run either at once or after a user switch has reinitialized the
        // sender. On success it stores the session token, the user and the stats interval, then
        // asks CallManager to retrieve commands before the handler sees the user.
        val block = {
            val command =
                AuthenticateRequest(appId, params.userId, params.accessToken)
            commandSender.send(command) { response, e ->
                if (e != null) {
                    SendBirdCall.runOnThreadOption { handler?.onResult(null, e) }
                    return@send
                }
                if (response is AuthenticateResponse) {
                    // The token is stored on the sender before any later command is sent, since
                    // retrieveCommands below goes through the same sender.
                    response.sessionToken?.let(commandSender::setSessionToken)
                    this@SendBirdCallMain._currentUser = response.currentUser
                    response.statsInterval?.let(callManager::setStatsInterval)

                    callManager.retrieveCommands()
                    SendBirdCall.runOnThreadOption { handler?.onResult(_currentUser, null) }
                }
            }
        }
        // Three cases follow. With no user, the request is sent. With the same userId, the stored
        // user is returned and no request is made. With a different userId, for example "a" signed
        // in and "b" requested, all calls end and the sender is destroyed before "b" is
        // authenticated on a fresh sender.
        _currentUser?.also {
            if (params.userId != it.userId) {
                // A different user is signed in: sign out and reinitialize before authenticating.
                deauthenticate {
                    // Needed because deauthenticate called destroy on commandSender; init creates
                    // the replacement that block then uses.
                    init()
                    block()
                }
            } else {
                SendBirdCall.runOnThreadOption { handler?.onResult(_currentUser, null) }
            }
        } ?: run {
            block()
        }
    }

    override val currentUser: User?
        get() = _currentUser

    enum class Server {
        DEV,
        STAGING,
        PRODUCTION
    }

    companion object {
        /**
         * Read only when init computes hosts, so changing it affects the next init, not the
         * current connections.
         */
        internal var server = Server.PRODUCTION
    }

    /**
     * The appId becomes a prefix of the host name. DEV and STAGING map to test domains, and any
     * other value maps to the production domain; getWsHost follows the same pattern with the wss
     * scheme.
     */
    private fun getApiHost(appId: String): String {
        return when (server) {
            Server.DEV -> "https://api-$appId.calls-dev.sendbirdtest.com"
            Server.STAGING -> "https://api-$appId.calls-stg.sendbirdtest.com"
            else -> "https://api-$appId.calls.sendbird.com"
        }
    }

    private fun getWsHost(appId: String): String {
        return when (server) {
            Server.DEV -> "wss://ws-$appId.calls-dev.sendbirdtest.com"
            Server.STAGING -> "wss://ws-$appId.calls-stg.sendbirdtest.com"
            else -> "wss://ws-$appId.calls.sendbird.com"
        }
    }

    /**
     * The cast throws ClassCastException when a sender other than CommandRouter was injected; the
     * same holds for the two methods below.
     */
    internal fun connectWebSocket(listener: () -> Unit) {
        (this.commandSender as CommandRouter).connectWebSocket(listener)
    }

    internal fun disconnectWebSocket() {
        (this.commandSender as CommandRouter).disconnectWebSocket()
    }

    internal fun setApiOnlyMode(enable: Boolean) {
        (this.commandSender as CommandRouter).setApiOnlyMode(enable)
    }

    internal fun clearAllCalls() {
        callManager.clearAllCalls()
    }

    /**
     * Injects the command straight into the event receiver as though it had arrived from the
     * server, so the managers handle it through their normal listeners.
     */
    internal fun simulateReceivingCancelPushCommand(command: CancelPushCommand) {
        this.eventReceiver.dispatch(command)
    }

    /**
     * Runs on a new maximum-priority thread and returns at once. Calls are ended first, then the
     * sender is destroyed, then the user is cleared, and only then is the handler notified.
     */
    internal fun deauthenticate(handler: CompletionHandler?) {
        val task = Runnable {
            callManager.endAllCalls()
            commandSender.destroy()
            _currentUser = null
            SendBirdCall.runOnThreadOption { handler?.onResult(null) }
        }
        Thread(task).apply { priority = Thread.MAX_PRIORITY }.start()
    }

    internal fun deauthenticate(pushToken: String?, handler: CompletionHandler?) {
        // With nobody signed in, success is reported without touching the sender or the push
        // token.
        if (_currentUser == null) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null) }
            return
        }
        // A non-empty token is unregistered first; if that fails, the error is passed on and
        // deauthenticate is not run, so the user stays signed in.
        if (!pushToken.isNullOrEmpty()) {
            unregisterPushToken(pushToken) { e ->
                if (e == null) deauthenticate(handler)
                else SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            }
        } else {
            deauthenticate(handler)
        }
    }

    internal fun registerPushToken(
        pushToken: String?,
        unique: Boolean,
        handler: CompletionHandler?
    ) {
        // A null token is rejected before the user is checked, while an empty string passes
        // through to the request.
        if (pushToken == null) {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(SendBirdException.getSendBirdException("Push Token"))
            }
            return
        }
        // The request is tied to the current user's id; the handler gets the sender's error, or
        // null on success.
        _currentUser?.also { currentUser ->
            val command = RegisterPushTokenRequest(currentUser.userId, pushToken, unique)
            commandSender.send(command) { _, e ->
                SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            }
        } ?: run {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(SendBirdException.getSendBirdException("Current User"))
            }
        }
    }

    internal fun unregisterPushToken(pushToken: String?, handler: CompletionHandler?) {
        // Same order as registerPushToken: the token is checked first, then the user.
        if (pushToken == null) {
            handler?.let {
                SendBirdCall.runOnThreadOption {
                    it.onResult(SendBirdException.getSendBirdException("Push Token"))
                }
            }
            return
        }
        _currentUser?.also { currentUser ->
            val command = UnregisterPushTokenRequest(currentUser.userId, pushToken)
            commandSender.send(command) { _, e ->
                SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            }
        } ?: run {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(SendBirdException.getSendBirdException("Current User"))
            }
        }
    }

    /**
     * Needs only the signed-in user; the request carries the userId and no token.
     */
    internal fun unregisterAllPushTokens(handler: CompletionHandler?) {
        _currentUser?.also {  currentUser ->
            val command = UnregisterAllPushTokensRequest(currentUser.userId)
            commandSender.send(command) { _, e ->
                SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            }
        } ?: run {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(SendBirdException.getSendBirdException("Current User"))
            }
        }
    }

    internal fun dial(
        calleeId: String,
        isVideoCall: Boolean,
        callOptions: CallOptions?,
        handler: DialHandler?
    ): DirectCall? {
        // A null callOptions is replaced by a default CallOptions, so CallManager always receives
        // one.
        return dial(
            DialParams(calleeId)
            .setVideoCall(isVideoCall)
            .setCallOptions(callOptions ?: CallOptions()), handler
        )
    }

    /**
     * Both guards return null and report through the handler. Dialing with no signed-in user gives
     * "Current User", and dialing one's own userId gives "Callee ID". Otherwise the result is
     * whatever CallManager.dial returns.
     */
    internal fun dial(params: DialParams, handler: DialHandler?): DirectCall? {
        _currentUser ?: run {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(null, SendBirdException.getSendBirdException("Current User"))
            }
            return null
        }
        if (params.calleeId == _currentUser?.userId) {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(null, SendBirdException.getSendBirdException("Callee ID"))
            }
            return null
        }
        // The non-null assertion holds because the first guard returned when _currentUser was
        // null.
        return callManager.dial(_currentUser!!, params, handler)
    }

    /**
     * An empty identifier is ignored silently, and removeListener returns null for it without
     * asking CallManager.
     */
    internal fun addListener(identifier: String, listener: SendBirdCallListener) {
        if (identifier.isNotEmpty()) {
            callManager.addSendBirdCallListener(identifier, listener)
        }
    }

    internal fun removeListener(identifier: String): SendBirdCallListener? {
        return if (identifier.isEmpty()) null else callManager.removeSendBirdCallListener(identifier)
    }

    internal fun removeAllListener() {
        callManager.removeAllSendBirdCallListeners()
    }

    /**
     * Unlike addListener, the identifier is passed on without an empty check.
     */
    internal fun addRecordingListener(identifier: String, listener: RecordingListener) {
        callManager.addRecordingListener(identifier, listener)
    }

    internal fun removeRecordingListener(identifier: String): RecordingListener? {
        return callManager.removeRecordingListener(identifier)
    }

    internal fun removeAllRecordingListeners() {
        callManager.removeAllRecordingListeners()
    }


    /**
     * @return false if the data has no call payload or its command could not be parsed. Otherwise, returns true.
     */
    internal fun handleFirebaseMessageData(data: Map<String, String>): Boolean {
        // Returns true whenever a call payload exists, even when the push is filtered out by
        // receiver type. False means a missing payload, a payload that fails to parse, or a
        // command that CommandFactory could not parse.
        val callPayload = data.get("sendbird_call") ?: return false

        // The whole parse is inside try, so malformed JSON or a non-object "command" throws and
        // the method returns false.
        try {
            val sendBirdCallObj = JsonParser.parseString(callPayload).asJsonObject

            // A missing "command" leaves commandJson null, and missing ids become "". A payload
            // with no command therefore still returns true and injects nothing.
            val commandJson = if (sendBirdCallObj.has("command")) sendBirdCallObj.get("command").asJsonObject else null
            val clientId = if (sendBirdCallObj.has("client_id")) sendBirdCallObj.get("client_id").asString else ""
            val receiverType = if (sendBirdCallObj.has("receiver_type")) sendBirdCallObj.get("receiver_type").asString else ""
            val thisClientId = this.clientId
            // Examples: "user" always matches. For "client" with client_id equal to this clientId
            // the result is true, but for "sibling" with that same id it is false and the push is
            // skipped. Any other receiver type is skipped too, yet the method still returns true.
            val result = when (receiverType) {
                "user" -> true
                "client" -> thisClientId == clientId
                "sibling" -> thisClientId != clientId
                else -> false
            }

            if (result && commandJson != null) {
                // parse and inject command
                val command = CommandFactory.parseDirectCallPushCommand(commandJson)
                if (command != null) {
                    // The parsed command goes to the sender as a push message, not through
                    // eventReceiver directly.
                    this.commandSender.onPushMessageReceived(command)
                } else {
                    Logger.e("[SendBirdCallMain] failed to parse FCM command.")
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * @return false if the webhook command could not be parsed. Otherwise, returns true.
     */
    internal fun handleWebhookCommand(command: String): Boolean {
        // A body without "sendbird_call" returns true. A body that fails to parse, or an
        // unparseable command inside the payload, returns false.
        try {
            // The body must be a JSON object. A body without "sendbird_call" is accepted, and true
            // is returned with nothing injected.
            val sendBirdCallObj = JsonParser.parseString(command).asJsonObject

            if (sendBirdCallObj.has("sendbird_call")) {
                // Unlike the Firebase path, no receiver_type or client_id filter applies; any
                // parsed command is injected.
                val commandJson = sendBirdCallObj.get("sendbird_call").asJsonObject
                // parse and inject command
                val command = CommandFactory.parseDirectCallPushCommand(commandJson)
                if (command != null) {
                    this.commandSender.onPushMessageReceived(command)
                } else {
                    Logger.e("[SendBirdCallMain] failed to parse webhook command.")
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * A null params becomes a default Params. This instance is passed as the UserContainer, so the
     * query sees whoever is signed in when it runs.
     */
    internal fun createDirectCallLogListQuery(params: DirectCallLogListQuery.Params?): DirectCallLogListQuery {
        return DirectCallLogListQuery.createDirectCallLogListQuery(
            commandSender, params ?: DirectCallLogListQuery.Params(), this
        )
    }

    internal fun updateCustomItems(
        callId: String,
        customItems: Map<String, String>,
        handler: CustomItemsHandler?
    ) {
        // A call that CallManager still holds updates itself. For any other callId, a request is
        // sent by id, and the handler then receives only the error with null items and keys.
        callManager.getCall(callId)?.run {
            this.updateCustomItems(customItems, handler)
        } ?: run {
            val command = UpdateCustomItemsRequest(callId, customItems)
            commandSender.send(command) { _, e ->
                SendBirdCall.runOnThreadOption { handler?.onResult(null, null, e) }
            }
        }
    }

    internal fun deleteCustomItems(
        callId: String,
        customItemKeys: Set<String>?,
        handler: CustomItemsHandler?
    ) {
        // Same split as updateCustomItems: a held call deletes the keys itself, and otherwise a
        // DeleteCustomItemsRequest is sent with the keys as given, null included.
        callManager.getCall(callId)?.run {
            this.deleteCustomItems(customItemKeys, handler)
        } ?: run {
            val command = DeleteCustomItemsRequest(callId, customItemKeys)
            commandSender.send(command) { _, e ->
                SendBirdCall.runOnThreadOption { handler?.onResult(null, null, e) }
            }
        }
    }

    /**
     * Passes null as the key set and takes the same held-call or request path as
     * deleteCustomItems.
     */
    internal fun deleteAllCustomItems(callId: String, handler: CustomItemsHandler?) {
        deleteCustomItems(callId, null, handler)
    }
}
