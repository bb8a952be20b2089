package com.elveren.thea.android.ui.chat

/**
 * Callback that accepts any string and discards it, leaving all state untouched.
 */
internal object SummaryScreenIgnoreString1 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
