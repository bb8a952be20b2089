/*
 * Asks the view model to show the file picker dialog, passing Unit.
 */
package com.elveren.thea.android.ui.chat

import kotlin.Unit

class ChatOpenFilePickerAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onShowFilePickerDialog(Unit)
    }
}
