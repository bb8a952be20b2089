/*
 * Renders one selectable row of a consultation question: an uppercased, single-line label, then a
 * radio button for single-choice questions, a checkbox for multiple-choice ones, or no control for
 * any other type. Taps on the row or its control pass only the answer id to the callback. The
 * caller owns the selected state and must recompose with an updated Answer. A second row shows a
 * fixed "not applicable" checkbox whose checked state comes from the flag passed in.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elveren.thea.common.consultation.Answer
import com.elveren.thea.common.consultation.QuestionType
import java.util.Locale

@Composable
fun AnswerItem(
    enabled: Boolean,
    answer: Answer,
    questionType: Int,
    onAnswerSelected: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(enabled = enabled) {
                // This guard repeats clickable's enabled flag, so a disabled row never reports a
                // selection.
                if (enabled) {
                    onAnswerSelected(answer.answerId)
                }
            }
            .padding(start = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the label the remaining width, which keeps the control at the row's
        // end. Long text is cut with an ellipsis, and uppercasing follows French locale rules
        // whatever the device locale.
        Text(
            text = answer.text.uppercase(Locale.FRANCE),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2.copy(
                color = if (enabled) Color.Black else Color.Gray,
                fontWeight = FontWeight.Medium
            )
        )
        // questionType is compared with each enum's value. Any other number shows the label alone,
        // and only a click on the row selects.
        if (questionType == QuestionType.SINGLE_CHOICE.value) {
            // Clicking an already selected radio still calls onAnswerSelected, so whether that
            // deselects is up to the caller.
            RadioButton(
                selected = answer.selected,
                onClick = { onAnswerSelected(answer.answerId) },
                enabled = enabled,
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.secondary
                )
            )
        } else if (questionType == QuestionType.MULTIPLE_CHOICE.value) {
            Checkbox(
                checked = answer.selected,
                onCheckedChange = { onAnswerSelected(answer.answerId) },
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.primary,
                    uncheckedColor = Color.LightGray,
                    checkmarkColor = MaterialTheme.colors.secondary
                )
            )
        }
    }
}

@Composable
fun DefaultAnswer(
    enabled: Boolean,
    onChange: () -> Unit
) {
    // Unlike AnswerItem, this row is always clickable and its text stays black. Here enabled only
    // sets the checkbox's checked state.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable { onChange() }
            .padding(start = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "Non applicable".uppercase(Locale.FRANCE),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2.copy(
                color = Color.Black,
                fontWeight = FontWeight.Medium
            )
        )
        // The row and the checkbox both call onChange with no argument, so the caller must flip
        // the flag itself.
        Checkbox(
            checked = enabled,
            onCheckedChange = { onChange() },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.primary,
                uncheckedColor = Color.LightGray,
                checkmarkColor = MaterialTheme.colors.secondary
            )
        )
    }
}
