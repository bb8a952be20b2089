/*
 * Sends one message payload into a chat room by unpacking a MessageRequest into
 * ChatDataSource.sendChatMessage and returning the ChatMessage that the data source produces.
 */
package com.elveren.thea.common.chat.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.data.ChatDataSource
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class SendMessageUseCase @Inject constructor(
    private val chatDataSource: ChatDataSource,
    private val mainDispatcher: CoroutineDispatcher
) : UseCase<MessageRequest, ChatMessage>(mainDispatcher) {

    override suspend fun execute(parameter: MessageRequest): ChatMessage {
        // Named arguments map the request fields onto the data source parameters.
        return chatDataSource.sendChatMessage(
            chatRoomId = parameter.chatRoomId,
            payload = parameter.message
        )
    }
}
