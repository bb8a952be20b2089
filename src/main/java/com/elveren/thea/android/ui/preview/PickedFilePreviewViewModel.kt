/*
 * Reads the picked file from the navigation arguments in the SavedStateHandle once, when Hilt
 * creates the view model, and exposes it as observable UI state.
 */
package com.elveren.thea.android.ui.preview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.elveren.thea.android.ui.destinations.PickedFilePreviewScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PickedFilePreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Compose-observable, so reassigning uiState recomposes its readers; otherwise the file taken
     * from the arguments stays fixed.
     */
    var uiState by mutableStateOf(
        ImagePickupPreviewUiState(
            fileInfo = PickedFilePreviewScreenDestination
                .argsFrom(savedStateHandle)
                .fileInfo
        )
    )
}
