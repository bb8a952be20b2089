package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.getData
import com.elveren.thea.common.isSuccess

internal suspend fun ChatViewModel.markMessagesAsReadOnSuccess(
    it: StateData<ChatMessage>,
    chatRoomId: String
) {
    // Marks the whole room as read, not just this message; does nothing unless the update
    // succeeded.
    if (it.isSuccess) {
        val message = it.getData()!!
        markMessagesAsReadUseCase(chatRoomId)
    }
}
