package com.elveren.thea.android.ui.chat

import androidx.compose.material.BackdropScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Same steps as RevealSummaryClick, but reveals through revealSummaryAlt.
 */
class RevealSummaryClickAlt(
    private val coroutineScope: CoroutineScope,
    private val selectedSummary: MutableState<Summary>,
    private val backdropScaffoldState: BackdropScaffoldState
) : () -> Unit {
    override fun invoke() = onClick()

    fun onClick() {
        // Selection is cleared before the coroutine starts, not after the animation.
        setSelectedSummary(selectedSummary, Summary.NONE)
        // Launched because reveal suspends; the click itself returns immediately.
        coroutineScope.launch { revealSummaryAlt(backdropScaffoldState) }
    }
}
