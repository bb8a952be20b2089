/*
 * Adapts the Sendbird chat and calls SDKs to ChatDataSource by turning their callback APIs into
 * suspend results and Flows of StateData. login connects chat, then authenticates calls, then
 * optionally registers a push token with both. logout unwinds the same SDKs through one chain of
 * callbacks. Room, message and send operations first resolve a GroupChannel by URL with
 * fetchGroupChannel, then chain a second callback flow onto that lookup's success. The only state
 * held here is one shared incoming-message flow, whose SDK handler lives only while a collector is
 * active.
 */
package com.elveren.thea.android.chat

import com.elveren.thea.android.extensions.toChatMessage
import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.ConsultationChatRoom
import com.elveren.thea.common.chat.MessagePayload
import com.elveren.thea.common.chat.MessageType
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.flatMapLatestSuccess
import com.elveren.thea.common.isError
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.isPending
import com.elveren.thea.common.mapSuccess
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.handler.GroupChannelHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.params.PreviousMessageListQueryParams
import com.sendbird.android.user.User
import com.sendbird.calls.AuthenticateParams
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.handler.CompletionHandler
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart

/**
 * Keeps no login state of its own; login and registerPushToken read it from
 * SendbirdChat.currentUser and SendBirdCall.getCurrentUser().
 */
@Singleton
class SendBirdChatDataSource @Inject constructor() : ChatDataSource {

    companion object {
        /**
         * Page size for fetchMessages, so a room shows at most its 100 latest messages and older
         * ones are never loaded.
         */
        private const val MESSAGES_LIMIT = 100
    }

    /**
     * The flow is cold, so each collector gets Pending and then its own handler under a fresh id;
     * two collectors mean two handlers, and every received message reaches both. The channel
     * argument is ignored, so messages from any group channel are emitted.
     */
    private val listenIncomingChatMessage: Flow<StateData<ChatMessage>> = callbackFlow {
        trySend(StateData.Pending)
        val handlerId = getIncomingMessagesHandlerId()
        SendbirdChat.addChannelHandler(handlerId, object : GroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                trySend(StateData.Success(message.toChatMessage()))
            }
        })
        // Removes this collector's handler when collection stops, so no handler outlives its
        // collector.
        awaitClose { SendbirdChat.removeChannelHandler(handlerId) }
    }

    override fun getListenIncomingChatMessage() = listenIncomingChatMessage

    /**
     * A new random id for each collection keeps concurrent collectors' handlers apart, and
     * awaitClose reuses the same id to remove the handler.
     */
    private fun getIncomingMessagesHandlerId(): String {
        return UUID.randomUUID().toString()
    }

    override suspend fun login(
        userId: String,
        pushToken: String?
    ): StateData<Unit> {
        // Returns success when both SDKs already report a user, without reconnecting or
        // registering pushToken, and without comparing the existing users to userId.
        if (SendbirdChat.currentUser != null && SendBirdCall.getCurrentUser() != null) {
            return StateData.Success(Unit)
        }
        val chatResult = chatLogin(userId)
        // chatLogin yields only Success or Error, so an error result can be returned unchanged
        // after the cast.
        if (chatResult.isError) {
            return chatResult as StateData.Error
        }
        // callLogin never completes on its own; first() takes the first non-Pending value and then
        // cancels the flow. Calls are authenticated only after chat connects, so if calls
        // authentication fails, chat stays connected.
        val callResult = callLogin(userId).isNotPending().first()
        if (callResult is StateData.Error) {
            return callResult
        } else {
            // Push registration is optional. When a token is given, its result becomes login's
            // result, so a failed registration reports failure even though both SDKs are
            // connected.
            return if (pushToken == null) {
                StateData.Success(Unit)
            } else {
                registerPushToken(pushToken)
            }
        }
    }

    /**
     * An error at any step resumes the continuation and ends the chain, so later steps do not run;
     * success is reported only after deauthenticate completes. The disconnect callback carries no
     * error, so disconnecting chat always moves on to deauthentication.
     */
    override suspend fun logout(): StateData<Unit> = suspendCoroutine { continuation ->
        // Chain: unregister call push tokens, unregister chat push tokens, disconnect chat, deauthenticate call
        val callLogoutHandler = CompletionHandler {
            if (it != null) {
                continuation.resume(StateData.Error(it))
            } else {
                continuation.resume(StateData.Success(Unit))
            }
        }
        val chatLogoutHandler = DisconnectHandler {
            SendBirdCall.deauthenticate(callLogoutHandler)
        }
        val chatPushTokenUnRegisterHandler = { error: SendbirdException? ->
            if (error != null) {
                continuation.resume(StateData.Error(error))
            } else {
                SendbirdChat.disconnect(chatLogoutHandler)
            }
        }
        val callPushTokenUnRegisterHandler = CompletionHandler {
            if (it != null) {
                continuation.resume(StateData.Error(it))
            } else {
                SendbirdChat.unregisterPushTokenAll(chatPushTokenUnRegisterHandler)
            }
        }
        // The handlers above are declared in reverse order so that each one can refer to the next;
        // this call starts the chain.
        SendBirdCall.unregisterAllPushTokens(callPushTokenUnRegisterHandler)
    }

    /**
     * Both SDKs must have a current user. Calls registration runs before chat registration, so if
     * the chat step fails, the calls token stays registered.
     */
    override suspend fun registerPushToken(pushToken: String): StateData<Unit> = suspendCoroutine { continuation ->
        if (SendBirdCall.getCurrentUser() == null || SendbirdChat.currentUser == null) {
            return@suspendCoroutine continuation.resume(StateData.Error(Throwable("User not connected to call")))
        } else {
            SendBirdCall.registerPushToken(pushToken, true) {
                if (it != null) {
                    continuation.resume(StateData.Error(it))
                } else {
                    SendbirdChat.registerPushToken(pushToken, true) { _, error: SendbirdException? ->
                        if (error != null) {
                            continuation.resume(StateData.Error(error))
                        } else {
                            continuation.resume(StateData.Success(Unit))
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats a null error as success and asserts that user is non-null in that case.
     */
    private suspend fun chatLogin(userId: String): StateData<User> = suspendCoroutine { continuation ->
        SendbirdChat.connect(userId) { user, error ->
            if (error != null) {
                continuation.resume(StateData.Error(error))
            } else {
                continuation.resume(StateData.Success(user!!))
            }
        }
    }

    /**
     * Emits no Pending and only one result, and stays open with no cleanup, so callers must use a
     * terminal operator such as first.
     */
    private fun callLogin(userId: String): Flow<StateData<Boolean>> = callbackFlow {
        SendBirdCall.authenticate(AuthenticateParams(userId)) { user, error ->
            if (error != null) {
                trySend(StateData.Error(error))
            } else {
                trySend(StateData.Success(true))
            }
        }
        awaitClose {}
    }

    override fun getConsultationChatRooms(
        groupIds: List<String>
    ): Flow<StateData<List<ConsultationChatRoom>>> =
        callbackFlow {
            trySend(StateData.Pending)
            val params = GroupChannelListQueryParams()
            // Limits the query to the channels whose URLs are listed in groupIds.
            params.channelUrlsFilter = groupIds
            // Only the first page of the query is loaded and rooms with no message yet are left
            // out, so the result can be shorter than groupIds.
            GroupChannel.createMyGroupChannelListQuery(params).next { channels, error ->
                if (error != null) {
                    trySend(StateData.Error(error))
                } else {
                    trySend(StateData.Success(channels!!.mapNotNull { channel ->
                        val lastMessage = channel.lastMessage ?: return@mapNotNull null
                        // File messages get the fixed label "Fichier" and FILE type, while other
                        // messages use their text and TEXT type; for example, a room whose last
                        // message is a FileMessage shows "Fichier".
                        val (lastMessageValue, lastMessageType) = when (lastMessage) {
                            is FileMessage -> "Fichier" to MessageType.FILE
                            else -> lastMessage.message to MessageType.TEXT
                        }
                        ConsultationChatRoom(
                            chatRoomId = channel.url,
                            unreadMessageCount = channel.unreadMessageCount,
                            lastMessage = lastMessageValue,
                            lastMessageDate = Date(lastMessage.createdAt),
                            lastMessageType = lastMessageType,
                        )
                    }))
                }
            }
            awaitClose {}
        }

    /**
     * Emits a single Success or Error, never Pending, and stays open until the collector cancels;
     * each caller here takes only its first useful value.
     */
    private fun fetchGroupChannel(
        chatRoomId: String
    ): Flow<StateData<GroupChannel>> = callbackFlow {
        GroupChannel.getChannel(chatRoomId) { groupChannel, error ->
            if (error != null) {
                trySend(StateData.Error(error))
            } else {
                trySend(StateData.Success(groupChannel!!))
            }
        }
        awaitClose()
    }

    /**
     * Pending is emitted before the channel lookup, and the message query runs only after the
     * lookup succeeds.
     */
    override fun getChatMessages(chatRoomId: String): Flow<StateData<List<ChatMessage>>> =
        fetchGroupChannel(chatRoomId).flatMapLatestSuccess {
            fetchMessages(it)
        }.onStart { emit(StateData.Pending) }

    private fun fetchMessages(
        groupChannel: GroupChannel
    ): Flow<StateData<List<ChatMessage>>> =
        callbackFlow {
            val params = PreviousMessageListQueryParams()
            params.messageTypeFilter = MessageTypeFilter.ALL
            params.limit = MESSAGES_LIMIT
            // Asks for the page in reverse order, so the list is newest first.
            params.isReverse = true
            val query = groupChannel.createPreviousMessageListQuery(params)
            query.load { messageList, error ->
                if (error != null) {
                    trySend(StateData.Error(error))
                } else {
                    // Loading messages also marks the whole channel as read; the empty callback
                    // means that result is ignored.
                    groupChannel.markAsRead { }
                    trySend(StateData.Success(messageList!!.map { it.toChatMessage() }))
                }
            }
            awaitClose()
        }

    override suspend fun sendChatMessage(
        chatRoomId: String,
        payload: MessagePayload
    ): ChatMessage {
        // first { !it.isPending } waits for a real result and then cancels both callback flows.
        // This is why the Pending branch below cannot be reached, and why an error is rethrown
        // instead of returned.
        val result = fetchGroupChannel(chatRoomId)
            .flatMapLatestSuccess {
                sendMessage(it, payload)
            }.first { !it.isPending }
        when (result) {
            is StateData.Success -> return result.data.toChatMessage()
            is StateData.Error -> throw result.throwable
            is StateData.Pending -> error("Unreachable code")
        }
    }

    /**
     * Only the first emission is taken. markAsRead's callback is empty, so this returns without
     * waiting for it, and a failed lookup does not throw.
     */
    override suspend fun markMessagesAsRead(chatRoomId: String) {
        fetchGroupChannel(chatRoomId).mapSuccess {
            it.markAsRead { }
        }.firstOrNull()
    }

    private fun sendMessage(
        groupChannel: GroupChannel,
        payload: MessagePayload
    ): Flow<StateData<BaseMessage>> =
        callbackFlow {
            // Any payload other than text or file throws IllegalArgumentException inside the
            // producer, which fails the flow; sendChatMessage's first() then rethrows it.
            when (payload) {
                is MessagePayload.TextPayload -> groupChannel.sendUserMessage(payload.content) { message, error ->
                    if (error != null) {
                        trySend(StateData.Error(error))
                    } else {
                        trySend(StateData.Success(message!!))
                    }
                }

                is MessagePayload.FilePayload -> {
                    val content = payload.content
                    // An empty thumbnail list becomes null, so no sizes are requested; a single
                    // 200x200 entry becomes one ThumbnailSize(200, 200).
                    val thumbnailSizes = content.thumbnailSizes.takeIf { it.isNotEmpty() }
                    val sendbirdThumbnailSize = thumbnailSizes?.map {
                        ThumbnailSize(it.width, it.height)
                    }
                    val params = FileMessageCreateParams()
                    params.file = content.file
                    params.fileName = content.fileName
                    params.fileSize = content.fileSize
                    params.mimeType = content.mimeType
                    params.thumbnailSizes = sendbirdThumbnailSize
                    groupChannel.sendFileMessage(params) { fileMessage, error ->
                        if (error != null) {
                            trySend(StateData.Error(error))
                        } else {
                            trySend(StateData.Success(fileMessage!!))
                        }
                    }
                }

                else -> throw IllegalArgumentException("Unknown message type")
            }
            awaitClose()
        }
}
