/*
 * Narrows the shared incoming-message stream to one chat room, whose id is passed as the use case
 * parameter, and emits only successful messages from that room.
 */
package com.elveren.thea.common.chat.domain

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.data
import com.elveren.thea.common.isSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import javax.inject.Inject

class ListenChatRoomIncomingMessageUseCase @Inject constructor(
    private val chatDataSource: ChatDataSource,
    private val mainDispatcher: CoroutineDispatcher
) : FlowUseCase<String, ChatMessage>(mainDispatcher) {

    override fun execute(parameter: String): Flow<StateData<ChatMessage>> {
        return chatDataSource
            .getListenIncomingChatMessage()
            .filter {
                // The && short-circuits, so data is read only for success states; for example,
                // with parameter "r1", a successful message for room "r2" is dropped.
                it.isSuccess && it.data!!.chatRoomId == parameter
            }
    }
}
