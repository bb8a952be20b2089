package com.elveren.thea.android.ui.chat

/**
 * Closes the consultation the way the chat screen does, through ChatViewModel.onCloseConsultation.
 */
internal suspend fun closeConsultation(
    model: ChatViewModel
) {
    model.onCloseConsultation()
}
