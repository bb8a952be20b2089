/*
 * Draws the home screen from one HomeUiState snapshot, sending user actions back to HomeViewModel.
 * A when block first picks at most one full-screen state: spinner, error with retry, or empty
 * placeholder. The column below it is then composed in every state. It holds the
 * active-consultation row when there is one, the weighted list of available doctors, and a bottom
 * toggle that opens the sheet. The sheet state and coroutine scope come from the caller and are
 * handed to the toggle, which shows the sheet.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HideSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.EmptyPlaceholder
import com.elveren.thea.android.ui.components.FullScreenError
import kotlinx.coroutines.CoroutineScope

@Composable
fun HomeScreenContent(
  uiState: HomeUiState,
  paddingValues: PaddingValues,
  viewModel: HomeViewModel,
  sheetState: ModalBottomSheetState,
  coroutineScope: CoroutineScope
) {

  // Branches are checked in order. While loading, only the spinner is chosen, even if the lists
  // are empty. A non-null error wins over an empty result, so a failed first load shows the error
  // screen and its retry.
  when {
    uiState.loadingDoctors -> {
      CircularProgressBar()
    }

    // The error is used as a string resource id; inside this branch it is already known to be
    // non-null.
    uiState.doctorsLoadingError != null -> {
      FullScreenError(
        messageResId = uiState.doctorsLoadingError,
        onRetry = { viewModel.onRefreshDoctors() }
      )
    }

    // Both lists must be empty; one active consultation with no available doctors still skips the
    // placeholder.
    uiState.availableDoctors.isEmpty() && uiState.activeConsultations.isEmpty() -> {
      EmptyPlaceholder(
        messageRes = R.string.doctors_unavailable,
        imageVector = Icons.Outlined.HideSource
      )
    }

    else -> {
    }
  }

  val modifier = Modifier
    .fillMaxSize()
    .padding(paddingValues)
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // One flag drives two things: whether the active row is drawn and how much top padding the
    // list below gets.
    val hasActive = uiState.activeConsultations.isNotEmpty()
    if (hasActive) {
      ActiveDoctorProfiles(
        doctorProfiles = uiState.activeConsultationsAsDoctorProfiles,
        onProfileSelected = viewModel.onActiveProfileSelected
      )
    }
    // With the active row above, 4dp keeps the list close to it; without it, 16dp matches the side
    // padding.
    val nonActiveConsultationsTopPadding = if (hasActive) {
      4.dp
    } else {
      16.dp
    }
    // Weight 1 gives the list all height left in the column, so the toggle stays pinned below it.
    DoctorProfiles(
      modifier = Modifier.weight(1.0f),
      contentPadding = PaddingValues(
        start = 16.dp,
        top = nonActiveConsultationsTopPadding,
        end = 16.dp,
        bottom = 16.dp
      ),
      doctorProfiles = uiState.availableDoctorsAsDoctorProfiles,
      onProfileSelected = viewModel.onStandardProfileSelected
    )

    // The toggle is shown only while the sheet is hidden, so it animates out as the sheet opens.
    AnimatedVisibility(visible = !sheetState.isVisible) {
      SheetToggleContent(coroutineScope, sheetState)
    }
  }
}
