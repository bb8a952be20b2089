/*
 * Sends the message held in the view model and scrolls the chat list toward the last message.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ChatSendMessageAction(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        makeScrollToLastMessage(scope, scrollState)
        viewModel.onSendMessage()
    }
}
