package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.StateData
import com.elveren.thea.common.isSuccess

internal suspend fun closeConsultation(
    model: ChatViewModel
) {
    // Requires a loaded consultation; a null one throws here.
    model.closeConsultationUseCase(model.consultation!!.consultationId).run {
        if (this.isSuccess) {
            model.uiState = model.uiState.copy(
                isLoading = false,
                isClosed = true,
                showRating = true
            )
        } else {
            // The cast assumes every unsuccessful result is StateData.Error, otherwise it throws.
            model.uiState = model.uiState.copy(
                isLoading = false,
                error = (this as StateData.Error).throwable
            )
        }
    }
}
