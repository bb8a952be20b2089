package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.Summary

/**
 * State of the summary dialog. Questions are loading until the first list arrives; isSaved is set
 * once a create or update succeeded, with the saved summary in summary.
 */
data class ConsultationSummaryUiState(
    val summary: Summary? = null,
    val questions: List<QuestionWithDetails> = emptyList(),
    val loadingQuestions: Boolean = true,
    val loadError: Throwable? = null,
    val isConfirmationDialogVisible: Boolean = false,
    val isSubmitting: Boolean = false,
    val isSaved: Boolean = false,
    val saveError: Throwable? = null,
) {
    /**
     * A summary can be saved once every question is answered.
     */
    fun isSummaryValid() = questions.isNotEmpty() && questions.all { it.answered }
}
