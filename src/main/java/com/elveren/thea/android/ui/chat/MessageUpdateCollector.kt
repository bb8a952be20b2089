package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only successful updates to the view model; errors and other states are dropped without
 * notice.
 */
class MessageUpdateCollector(private val viewModel: ChatViewModel) :
    FlowCollector<StateData<ChatMessage>> {

    override suspend fun emit(value: StateData<ChatMessage>) {
        if (value is StateData.Success) {
            viewModel.updateMessages(value.data)
        }
    }

}
