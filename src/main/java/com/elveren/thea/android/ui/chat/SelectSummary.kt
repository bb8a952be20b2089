/*
 * Callback that stores a chosen Summary into the Compose state it wraps.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.runtime.MutableState

internal class SelectSummary(
    private val selectedSummaryState: MutableState<Summary>,
) : (Summary) -> Unit {
    override fun invoke(summary: Summary) {
        // Skips the write when the summary already equals the current one.
        if (readSelectedSummary(selectedSummaryState) != summary) {
            writeSelectedSummary(selectedSummaryState, summary)
        }
    }
}
