/*
 * Sets the view model's summary dialog visibility to true when invoked.
 */
package com.elveren.thea.android.ui.chat

class ChatOpenSummaryDialogAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSummaryDialogVisibilityChange(true)
    }
}
