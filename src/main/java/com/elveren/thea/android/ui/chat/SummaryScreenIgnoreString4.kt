package com.elveren.thea.android.ui.chat

/**
 * Callback that accepts any string and discards it, leaving all state untouched.
 */
private object SummaryScreenIgnoreString4 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
