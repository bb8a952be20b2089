/*
 * Wraps ChatDataSource.getChatMessages as a FlowUseCase so callers can load a room's message
 * history by passing the chat room id as the parameter.
 */
package com.elveren.thea.common.chat.domain

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.data.ChatDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetChatMessagesUseCase @Inject constructor(
    private val chatDataSource: ChatDataSource,
    private val mainDispatcher: CoroutineDispatcher
) : FlowUseCase<String, List<ChatMessage>>(mainDispatcher) {
    /**
     * The flow is returned unchanged, including non-success states, unlike the incoming-message
     * use cases.
     */
    override fun execute(parameter: String): Flow<StateData<List<ChatMessage>>> =
        chatDataSource.getChatMessages(parameter)
}
