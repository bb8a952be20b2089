/*
 * Builds a modal question editor: a title bar that dismisses, then a list of answer rows, child
 * text fields and the not-applicable choice, then a validate button. It keeps no state. Every
 * change goes out through a callback, and it shows on screen only once the caller recomposes with
 * new answers, children, question or answered flag.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.common.consultation.Answer
import com.elveren.thea.common.consultation.Question
import com.elveren.thea.common.consultation.QuestionWithDetails

/**
 * Edits one summary question: its answers (choice questions), the text answers of its children
 * (text and parent questions) and the "not applicable" choice, which disables both. The answers
 * and children shown are the edited copies passed in; the validate button is enabled once the
 * question is answered.
 */
@Composable
fun QuestionDialog(
    question: QuestionWithDetails,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    onAnswerSelected: (String) -> Unit,
    onTextAnswerChange: (String, String) -> Unit,
    onDefaultAnswerChange: () -> Unit,
    children: List<Question>?,
    answers: List<Answer>?,
    answered: Boolean,
    focusManager: FocusManager
) {
    // usePlatformDefaultWidth = false drops the platform's dialog width limit, so the card's
    // fillMaxWidth(0.9f) takes 90% of the screen. On a screen 400 dp wide, the card is 360 dp.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(8.dp))
                .fillMaxWidth(0.9f)
                .padding(bottom = 16.dp)
        ) {
            // Tapping the title calls onDismiss, the same callback that back press and an outside
            // tap reach.
            QuestionDialogTitle(onClick = onDismiss, title = question.label)
            // heightIn(max = 350.dp) caps the list so the validate button below stays reachable,
            // and longer content scrolls inside the list.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 350.dp),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null answers list shows no answer rows. Each row receives the question's type
                // and is disabled while the not-applicable choice is on.
                items(answers.orEmpty()) { answer ->
                    AnswerItem(
                        enabled = !question.noApplicableAnswer,
                        answer = answer,
                        questionType = question.type,
                        onAnswerSelected = onAnswerSelected
                    )
                }
                // With a single child, index 0 equals lastIndex 0, so that one field gets Done.
                val childList = children.orEmpty()
                // The last field closes the keyboard; the others move to the next field.
                itemsIndexed(childList) { index, child ->
                    NestedQuestionItem(
                        noApplicableAnswer = question.noApplicableAnswer,
                        question = child,
                        focusManager = focusManager,
                        imeAction = if (index == childList.lastIndex) ImeAction.Done else ImeAction.Next,
                        onTextAnswerChange = onTextAnswerChange
                    )
                }
                // This row receives noApplicableAnswer as it is, while the answer rows above
                // receive its negation.
                item { DefaultAnswer(enabled = question.noApplicableAnswer, onChange = onDefaultAnswerChange) }
            }
            // The button's enabled state comes only from answered, not from noApplicableAnswer, so
            // the caller decides whether a not-applicable answer counts as answered.
            TheaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.validate),
                enabled = answered,
                onClick = onSubmit
            )
        }
    }
}
