/*
 * Forwards the given file string from the chat to MainActions.openFile unchanged.
 */
package com.elveren.thea.android.ui.chat

import com.elveren.thea.android.ui.main.MainActions

class ChatOpenFileAction(
    private val actions: MainActions,
) : (String) -> Unit {
    override fun invoke(it: String) {
        actions.openFile(it)
    }
}
