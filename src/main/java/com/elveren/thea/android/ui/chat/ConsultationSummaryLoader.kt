package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.getData
import com.elveren.thea.common.isSuccess
import com.elveren.thea.common.consultation.domain.GetConsultationSummaryUseCase

internal suspend fun loadConsultationSummary(
    getConsultationSummaryUseCase: GetConsultationSummaryUseCase,
    model: ChatViewModel
) {
    // A failed lookup is ignored and leaves the current summary in place.
    getConsultationSummaryUseCase(model.consultationId).takeIf { it.isSuccess }?.let { summary ->
        model.uiState = model.uiState.copy(summary = summary.getData())
    }
}
