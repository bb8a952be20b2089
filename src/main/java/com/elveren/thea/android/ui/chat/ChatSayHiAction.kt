/*
 * Delegates to the view model's sayHi when the chat control fires.
 */
package com.elveren.thea.android.ui.chat

class ChatSayHiAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.sayHi()
    }
}
