/*
 * Asks the chat view model to reload the current consultation when invoked.
 */
package com.elveren.thea.android.ui.chat

class ChatLoadConsultationAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadCurrentConsultation()
    }
}
