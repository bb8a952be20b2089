/*
 * Asks the view model to show the picture picker dialog, passing Unit.
 */
package com.elveren.thea.android.ui.chat

import kotlin.Unit

class ChatOpenPicturePickerAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onShowPicturePickerDialog(Unit)
    }
}
