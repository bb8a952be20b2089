/*
 * Runs the consultation summary flow as dialogs driven by a view model. The summary passed in is
 * pushed to the model, and the model's state decides which dialog shows. While a question is
 * selected, the question dialog edits its answers. Otherwise the summary dialog lists the
 * questions and asks for confirmation before submitting. Confirming calls the model's submit
 * handler, and once the model marks the summary saved, it is handed to onSummaryComplete and the
 * saved state is cleared.
 */
package com.elveren.thea.android.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.chat.ConsultationSummaryViewModel
import com.elveren.thea.common.consultation.Summary

@Composable
fun ConsultationSummary(
    model: ConsultationSummaryViewModel = hiltViewModel(),
    focusManager: FocusManager,
    summary: Summary?,
    onDismiss: (isUpdated: Boolean) -> Unit,
    onSummaryComplete: (summary: Summary) -> Unit
) {

    // Keyed on summary, so the model is told again whenever a different summary arrives, including
    // a change to null.
    LaunchedEffect(key1 = summary) {
        model.onSummaryChange(summary)
    }

    // A non-null summary means an existing one is being updated, which switches the dialog texts
    // and the summarized flag.
    val updating: Boolean = summary != null
    val uiState = model.uiState
    val currentQuestionUiState = model.currentQuestionUiState

    // Runs during composition: the state is reset right after reporting, so the completed summary
    // is passed out once. The !! relies on isSaved being set only with a summary present.
    if (uiState.isSaved) {
        onSummaryComplete(uiState.summary!!)
        model.onResetSummaryState()
    }



    // The confirmation dialog can sit on top of either dialog below, and dismiss and cancel both
    // go to the same visibility handler.
    if (uiState.isConfirmationDialogVisible) {
        ConfirmationDialog(
            titleText = if (updating) stringResource(R.string.update_consultation_summary) else stringResource(
                R.string.summarize_consultation
            ),
            bodyText = if (updating) stringResource(R.string.consultation_summary_update_confirmation) else stringResource(
                R.string.consultation_summary_create_confirmation
            ),
            onSubmit = model.onSummaryEditFormSubmit,
            onDismiss = model.onConfirmationDialogVisibilityChange,
            onCancel = model.onConfirmationDialogVisibilityChange
        )
    }


    if (currentQuestionUiState.question != null) {
        QuestionDialog(
            question = currentQuestionUiState.question,
            onDismiss = { model.onQuestionChange(null, null) },
            onSubmit = model.onQuestionSave,
            onAnswerSelected = model.onAnswerSelected,
            onTextAnswerChange = model.onTextAnswerChange,
            onDefaultAnswerChange = model.onDefaultAnswerChange,
            children = currentQuestionUiState.children,
            answers = currentQuestionUiState.answers,
            answered = currentQuestionUiState.answered,
            focusManager = focusManager
        )

    } else {

        SummaryDialog(
            summarized = updating,
            summarizing = uiState.isSubmitting,
            isSummaryValid = uiState.isSummaryValid(),
            loadingQuestions = uiState.loadingQuestions,
            questions = uiState.questions,
            onDismiss = onDismiss,
            onQuestionSelect = model.onQuestionChange,
            onSummarySubmit = model.onConfirmationDialogVisibilityChange
        )
    }
}
