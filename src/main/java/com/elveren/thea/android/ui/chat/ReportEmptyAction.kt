package com.elveren.thea.android.ui.chat

/**
 * Shared no-op callback for places that need an action but must do nothing.
 */
private object ReportEmptyAction : () -> Unit {
    override fun invoke() {
        // Does nothing.
    }
}
