package com.elveren.thea.android.ui.chat

/**
 * Resends a failed message the way the chat screen does, through ChatViewModel.onMessageResend.
 */
internal suspend fun resendMessage(
    model: ChatViewModel,
    messageId: String
) {
    model.onMessageResend(messageId)
}
