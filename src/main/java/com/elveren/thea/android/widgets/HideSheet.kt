package com.elveren.thea.android.widgets

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the given bottom sheet finishes hiding.
 */
suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
