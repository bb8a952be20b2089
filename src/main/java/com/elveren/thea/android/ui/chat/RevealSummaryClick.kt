/*
 * A click handler that sets the selected summary to Summary.NONE, then launches a coroutine in the
 * given scope to reveal the backdrop.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.material.BackdropScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RevealSummaryClick(
    private val coroutineScope: CoroutineScope,
    private val selectedSummary: MutableState<Summary>,
    private val backdropScaffoldState: BackdropScaffoldState
) : () -> Unit {
    override fun invoke() = onClick()

    fun onClick() {
        writeSelectedSummary(selectedSummary, Summary.NONE)
        // The reveal is launched rather than awaited because onClick is not a suspend function.
        coroutineScope.launch { revealSummary(backdropScaffoldState) }
    }
}
