/*
 * Declares the chat backend contract that the domain use cases delegate to: login and push-token
 * registration, a stream of incoming messages, per-room message history, sending, marking messages
 * read, and listing consultation rooms.
 */
package com.elveren.thea.common.chat.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.ConsultationChatRoom
import com.elveren.thea.common.chat.MessagePayload
import kotlinx.coroutines.flow.Flow

interface ChatDataSource {

    suspend fun registerPushToken(pushToken: String): StateData<Unit>

    suspend fun login(chatLogin: String, pushToken: String?): StateData<Unit>

    suspend fun logout(): StateData<Unit>

    /**
     * Incoming messages arrive wrapped in StateData, so the use cases filter on success before
     * they read the message.
     */
    fun getListenIncomingChatMessage(): Flow<StateData<ChatMessage>>

    fun getChatMessages(chatRoomId: String): Flow<StateData<List<ChatMessage>>>

    suspend fun sendChatMessage(chatRoomId: String, payload: MessagePayload): ChatMessage

    suspend fun markMessagesAsRead(chatRoomId: String)

    fun getConsultationChatRooms(
        groupIds: List<String>
    ): Flow<StateData<List<ConsultationChatRoom>>>
}
