/*
 * Passes on the shared incoming-message stream from ChatDataSource, dropping every non-success
 * StateData emission so subscribers receive only delivered messages across all chat rooms.
 */
package com.elveren.thea.common.chat.domain

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.isSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import javax.inject.Inject

class ChatRoomsIncomingMessagesUseCase @Inject constructor(
    private val chatDataSource: ChatDataSource,
    private val mainDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, ChatMessage>(mainDispatcher) {

    override fun execute(parameter: Unit): Flow<StateData<ChatMessage>> {
        return chatDataSource
            .getListenIncomingChatMessage()
            .filter {
                it.isSuccess
            }
    }
}
