package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.chat.Message

/**
 * Downloads a file message the way the chat screen does, through ChatViewModel.onFileDownload.
 */
internal suspend fun downloadFile(
    model: ChatViewModel,
    fileMessage: Message.FileMessage,
    filePath: String,
    messageItem: MessageItem
) {
    model.onFileDownload(messageItem.messageId, filePath)
}
