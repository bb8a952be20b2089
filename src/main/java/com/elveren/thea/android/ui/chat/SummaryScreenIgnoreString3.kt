package com.elveren.thea.android.ui.chat

/**
 * Callback that accepts any string and discards it, leaving all state untouched.
 */
private object SummaryScreenIgnoreString3 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
