/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideSheet(sheetState: ModalBottomSheetState) = sheetState.hide()
