/*
 * Builds the image preview state once, at construction, from the navigation arguments that Hilt
 * supplies through the SavedStateHandle.
 */
package com.elveren.thea.android.ui.preview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.elveren.thea.android.ui.destinations.ImagePreviewScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ImagePreviewViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Backed by Compose state, so composables reading uiState recompose when it is reassigned; the
     * arguments are read only here, so the image stays fixed unless uiState is replaced.
     */
    var uiState by mutableStateOf(
            ImagePreviewUiState(
                    imageInfo = ImagePreviewScreenDestination.argsFrom(savedStateHandle).imageInfo
            )
    )
}
