/*
 * Compose building blocks for text entry: a pill-shaped single-line field, two fields that hold
 * their own text and a plain label. TextInputField shows the caller's `value` and passes each edit
 * to onChange, so the caller must store the new string and pass it back for typing to appear.
 * RegularInput and PartnerUserInput keep a TextFieldValue in remembered state and report only its
 * text upward, so callers can observe their contents but cannot set or clear them.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Single-line field drawn as a white rounded background with a circular 1.5dp border in
 * borderColor. Only the Done action gets a handler, which clears focus; the default Next action
 * has none set here.
 */
@Suppress("DEPRECATION")
@Composable
fun TextInputField(
    value: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    borderColor: Color = MaterialTheme.colors.secondary,
    imeAction: ImeAction = ImeAction.Next,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textAlign: TextAlign = TextAlign.Start,
    onChange: (String) -> Unit
) {
    // The focus manager is read during composition so that the Done lambda below can clear focus
    // later.
    val focusManager = LocalFocusManager.current
    BasicTextField(
        value = value,
        onValueChange = onChange,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType, imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        ),
        singleLine = true,
        visualTransformation = visualTransformation,
        textStyle = MaterialTheme.typography.subtitle1.copy(
            fontWeight = FontWeight.SemiBold,
            textAlign = textAlign
        ),
        decorationBox = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(50))
                    .border(
                        width = 1.5.dp,
                        color = borderColor,
                        CircleShape
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = if (textAlign == TextAlign.Start) Arrangement.Start else Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This places the editable text inside the decorated Row; without it only the
                // frame would render. The Row uses Start arrangement only for TextAlign.Start, so
                // any other value, End included, centres the inner field.
                it.invoke()
            }
        },
        cursorBrush = SolidColor(MaterialTheme.colors.primary)
    )
}

/**
 * Because textStyle's default is built from color, passing color alone recolours the text, while
 * passing a textStyle ignores color. singleLine is derived from maxLines: the default of 6 allows
 * multi-line input, and maxLines = 1 turns on single-line mode.
 */
@Composable
fun RegularInput(
    onInputChanged: (String) -> Unit,
    color: Color = Color.Black,
    textStyle: TextStyle = MaterialTheme.typography.subtitle1.copy(
        color = color,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    ),
    maxLines: Int = 6,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // The state is remembered without keys and starts empty, so the field cannot be prefilled and
    // keeps its text across recompositions until it leaves the composition.
    val inputValue: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue("")) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole TextFieldValue is stored before the callback runs, so cursor and selection
        // survive. Without the store, the field would keep showing the old value and edits would
        // not appear.
        BasicTextField(
            value = inputValue.value, onValueChange = {
                inputValue.value = it
                onInputChanged(inputValue.value.text)
            },
            enabled = enabled,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType
            ),
            textStyle = textStyle,
            maxLines = maxLines,
            singleLine = (maxLines == 1),
            cursorBrush = SolidColor(MaterialTheme.colors.primary),
            decorationBox = { innerTextField ->
                innerTextField()
            }
        )
    }
}

/**
 * Masked single-line entry with a password keyboard, 10sp bold black text and Done as the IME
 * action. No keyboardActions are set here, so unlike TextInputField it does not clear focus on
 * Done.
 */
@Composable
fun PartnerUserInput(
    onInputChanged: (String) -> Unit,
) {
    // The field starts empty, so onInputChanged receives only what the user types, masked by
    // PasswordVisualTransformation.
    val inputValue: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue("")) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BasicTextField(
            value = inputValue.value, onValueChange = {
                inputValue.value = it
                onInputChanged(inputValue.value.text)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            ),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            decorationBox = { innerTextField ->
                innerTextField()
            }
        )
    }
}

/**
 * The default textStyle is built from color, so color has no effect when a textStyle is passed.
 * Both defaults are centre-aligned bold subtitle2 text.
 */
@Composable
fun InputLabel(
    modifier: Modifier = Modifier,
    title: String,
    color: Color = Color.Black,
    textStyle: TextStyle = MaterialTheme.typography.subtitle2.copy(
        color = color,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
) {
    Text(title, modifier = modifier, style = textStyle)
}
