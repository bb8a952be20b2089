package com.elveren.thea.android.ui.chat

import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class ResetAndRevealBackdrop2(
    private val `$coroutineScope`: CoroutineScope,
    private val `$selectedSummaryState`: MutableState<Summary>,
    private val `$backdropScaffoldState`: BackdropScaffoldState,
) : () -> Unit {
    override fun invoke() {
        // Clear the selection first, then reveal the back layer
        writeSelectedSummary(`$selectedSummaryState`, Summary.NONE)
        // The selection is already cleared synchronously; reveal suspends, so it is launched and
        // finishes later.
        `$coroutineScope`.launch {
            // If the scope is cancelled first, the reveal may never complete while the selection
            // stays NONE.
            `$backdropScaffoldState`.reveal()
        }
    }
}
