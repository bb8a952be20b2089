/*
 * Sets the view model's consultation close-confirmation flag to true when invoked.
 */
package com.elveren.thea.android.ui.chat

class ChatOpenCloseConfirmationAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onConsultationCloseConfirmationChange(true)
    }
}
