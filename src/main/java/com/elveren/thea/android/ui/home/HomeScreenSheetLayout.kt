/*
 * Builds the home screen's bottom-sheet content. It hands SheetContent the sheet state, the
 * coroutine scope, the connection status and the doctor flag read from uiState. It also passes the
 * view model's consultations navigation handler and the navigator.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import kotlinx.coroutines.CoroutineScope

internal class HomeScreenSheetLayout(
  private val sheetState: ModalBottomSheetState,
  private val coroutineScope: CoroutineScope,
  private val isUserConnected: Boolean,
  private val uiState: HomeUiState,
  private val viewModel: HomeViewModel,
  private val navigator: DestinationsNavigator
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    // uiState is captured at construction, so isDoctor reflects the state when this object was
    // made.
    SheetContent(
      state = sheetState,
      scope = coroutineScope,
      isUserConnected = isUserConnected,
      isDoctor = uiState.isDoctor,
      onNavigateToConsultations = viewModel.onNavigateToConsultations,
      navigator = navigator
    )
  }
}
