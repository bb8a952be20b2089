/*
 * Renders the consultation-summary modal in Jetpack Compose from flags and a question list
 * supplied by the caller, and reports every user action back through callbacks instead of holding
 * state itself. The summarized flag switches title and button wording between first summary and
 * update, the two loading flags control the question list and a spinner, and isSummaryValid
 * together with summarizing decides whether submission is allowed.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.common.consultation.QuestionWithDetails
import java.util.Locale

@Composable
fun SummaryDialog(summarized : Boolean,
                  summarizing: Boolean,
                  isSummaryValid : Boolean,
                  loadingQuestions : Boolean,
                  questions : List<QuestionWithDetails>,
                  onDismiss: (Boolean) -> Unit,
                  onQuestionSelect: (QuestionWithDetails, Int) -> Unit,
                  onSummarySubmit: (Boolean) -> Unit) {
    // Back presses and outside taps both call onDismiss(false), but outside taps are turned off
    // while summarizing. With usePlatformDefaultWidth set to false, the column's 0.9 width
    // fraction sets the dialog width instead of the platform default.
    Dialog(
        onDismissRequest = { onDismiss(false) },
        properties = DialogProperties(
            dismissOnClickOutside = !summarizing,
            usePlatformDefaultWidth = false
        )
    ) {
        Column (
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp),
                )
                .fillMaxWidth(0.9f)
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            val title =  if (summarized) stringResource(R.string.update_consultation_summary) else stringResource(R.string.consultation_summary)

            // The close action in the title also reports false, the same value as an outside
            // dismissal.
            SummaryDialogTitle(onClick = { onDismiss(false) }, title = title.uppercase(Locale.getDefault()))

            // While questions load, the list is left out of the composition entirely. Otherwise it
            // scrolls once its content passes the 350dp height cap.
            if (!loadingQuestions){
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 350.dp),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each question's position in the list is passed to onQuestionSelect along
                    // with the question.
                    itemsIndexed(questions) { index: Int, question: QuestionWithDetails ->
                        QuestionItem(question = question, index = index, onQuestionSelect = onQuestionSelect)
                    }
                }
            }

            // Either busy flag shows the spinner. When summarizing with questions already loaded,
            // the list and the spinner appear together.
            if (summarizing || loadingQuestions){
                Spacer(modifier = Modifier.size(8.dp))
                Box(
                    modifier = Modifier.size(32.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressBar()
                }
            }
            val buttonText = if (summarized) stringResource(R.string.update) else stringResource(R.string.resume_consultation)
            // The button is enabled only when the summary is valid and no summarizing is running,
            // which blocks a second submit during work. A click always passes true.
            TheaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = buttonText,
                enabled = isSummaryValid && !summarizing
            ) {
                onSummarySubmit(true)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSummaryDialog(){
    // Both busy flags are on, so the preview shows only the title, the spinner and a disabled
    // button.
    SummaryDialog(summarized = false, summarizing = true, isSummaryValid = false, loadingQuestions = true, questions = emptyList(), onDismiss = {  }, onQuestionSelect = {_, _ ->}) {

    }
}
