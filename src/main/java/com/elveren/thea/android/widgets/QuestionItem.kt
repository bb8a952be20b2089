/*
 * Draws two Compose rows for a consultation questionnaire. QuestionItem shows a summary card for a
 * QuestionWithDetails and reports taps back to the caller along with the list index it was given.
 * NestedQuestionItem pairs a label with a single-line text field for a Question. It keeps no text
 * state of its own: each keystroke goes to onTextAnswerChange, and the field changes only when the
 * caller passes a question with a new textAnswer. When noApplicableAnswer is true, the label turns
 * grey and the field is disabled.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.theme.Green
import com.elveren.thea.common.consultation.Question
import com.elveren.thea.common.consultation.QuestionWithDetails
import java.util.Locale

/**
 * The index is never read here and only passed back through onQuestionSelect. Both the card and
 * the status box call the same callback, so a tap on either has the same effect.
 */
@Composable
fun QuestionItem(
    question: QuestionWithDetails,
    index: Int,
    onQuestionSelect: (QuestionWithDetails, Int) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = CenterVertically,
    ) {
        // Weight 1f makes the card fill whatever row width is left. Because clip comes before
        // clickable, the touch ripple is confined to the clipped shape.
        Card(
            Modifier
                .weight(1f)
                .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                .clickable(onClick = { onQuestionSelect(question, index) }),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, colorResource(R.color.color_accent))
        ) {
            Row(verticalAlignment = CenterVertically) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                ) {
                    // The label is uppercased with French locale rules whatever the device locale
                    // is, and it is cut to one line with an ellipsis.
                    Text(
                        modifier = Modifier,
                        text = question.label.uppercase(Locale.FRANCE),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle2.copy(
                            Color.Black,
                            fontWeight = FontWeight.Medium
                        )
                    )

                    // When results is an empty string, this second line is left out entirely, so
                    // the card holds only the label line.
                    if (question.results.isNotEmpty()) Text(
                        modifier = Modifier,
                        text = question.results,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption
                    )
                }

                // Padding is applied after the border, so the icon sits inside a 24dp area: 40dp
                // minus 8dp on each side. This box is clickable on its own, which makes it a
                // second tap target for the same callback.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                        .clickable(onClick = { onQuestionSelect(question, index) })
                        .border(1.dp, colorResource(R.color.color_accent))
                        .padding(8.dp),
                    contentAlignment = Center
                ) {
                    // An answered question shows a 12dp green circle holding a white check mark.
                    // Otherwise an accent-coloured chevron is drawn.
                    if (question.answered) Box(
                        modifier = Modifier
                            .size(12.dp)
                            .background(Green, CircleShape)
                            .clip(CircleShape),
                        contentAlignment = Center
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Check,
                            contentDescription = null,
                            tint = Color.White
                        )
                    } else Icon(
                        imageVector = Icons.Outlined.ChevronRight,
                        contentDescription = null,
                        tint = colorResource(R.color.color_accent)
                    )
                }
            }
        }
    }
}

@Composable
fun NestedQuestionItem(
    noApplicableAnswer: Boolean,
    question: Question,
    focusManager: FocusManager,
    imeAction: ImeAction = ImeAction.Next,
    onTextAnswerChange: (String, String) -> Unit
) {
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalAlignment = CenterVertically
    ) {
        // The label and the field share the width left after the 16dp spacer in a one-to-three
        // split. For example, a 316dp row leaves 300dp, which gives 75dp to the label and 225dp to
        // the field.
        Text(
            modifier = Modifier
                .weight(.25f),
            text = question.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2.copy(
                color = when (noApplicableAnswer) {
                    true -> Color.LightGray
                    else -> Color.Black
                }, fontWeight = FontWeight.Medium
            )
        )

        Spacer(Modifier.width(16.dp))

        // A null textAnswer is shown as an empty field. The callback receives the questionId
        // together with the new text. Only onDone is handled, so focus is cleared only when the
        // caller passes ImeAction.Done. The default Next keeps the standard keyboard handling. The
        // decorationBox draws just the bare inner field, with no placeholder or underline.
        BasicTextField(
            modifier = Modifier
                .weight(.75f),
            enabled = !noApplicableAnswer,
            value = question.textAnswer ?: "",
            onValueChange = { onTextAnswerChange(question.questionId, it) },
            textStyle = MaterialTheme.typography.body1.copy(
                fontSize = 18.sp,
                textAlign = TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }), singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colors.primary),
            decorationBox = { innerTextField -> innerTextField() }
        )
    }
}
