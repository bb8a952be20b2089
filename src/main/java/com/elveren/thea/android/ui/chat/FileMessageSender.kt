package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.LocalFile

/**
 * Sends the picked file the way the chat screen does, through ChatViewModel.onSendFileMessage.
 */
internal suspend fun sendFileMessage(
    model: ChatViewModel,
    localFile: LocalFile
) {
    model.onSendFileMessage(localFile)
}
