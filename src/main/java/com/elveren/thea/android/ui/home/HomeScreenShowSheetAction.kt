/*
 * Callback that shows the modal bottom sheet; show suspends while it animates, so each invoke
 * launches it in coroutineScope and returns at once.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeScreenShowSheetAction(
  private val coroutineScope: CoroutineScope,
  private val sheetState: ModalBottomSheetState
) : () -> Unit {
  override fun invoke() {
    coroutineScope.launch {
      sheetState.show()
    }
  }
}
