package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.Message
import com.elveren.thea.common.files.FileDownloadParams

import java.io.File

internal suspend fun downloadFile(
    model: ChatViewModel,
    fileMessage: Message.FileMessage,
    filePath: String,
    messageItem: MessageItem
) {

    model.downloadFileUseCase(FileDownloadParams(url = fileMessage.content.url, filePath = filePath))
        .let { state ->
            val file = File(filePath)
            // A failed or unsuccessful download leaves no partial file behind
            when (state) {
                is StateData.Success -> {
                    // A success whose data is false counts as a failed download.
                    if (!state.data) {
                        model.deleteFile(file)
                    }
                }
                else -> {
                    model.deleteFile(file)
                }
            }

            // Runs on every outcome so the message never stays marked as downloading.
            model.replaceMessage(
                message = messageItem.copy(
                    message = Message.FileMessage(fileMessage.content.copy(isDownloading = false))
                )
            )
        }
}
