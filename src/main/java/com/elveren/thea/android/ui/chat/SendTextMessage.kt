package com.elveren.thea.android.ui.chat

/**
 * Sends the typed text the way the chat screen does, through ChatViewModel.onSendMessage.
 */
internal suspend fun ChatViewModel.sendTextMessage() {
    onSendMessage()
}
