/*
 * Shows a single-line text input on top of BasicTextField. It reports each edit through onChange,
 * calls onFocused when the field gains focus, and hides the soft keyboard on the Done action.
 * While the value is empty, it draws an optional gray placeholder. The caller owns the text: the
 * field only shows the value passed in, so an edit appears only after the caller passes the new
 * string back.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign

/**
 * Only onDone is handled, so hiding the keyboard needs imeAction set to Done; with the default
 * Next, the keyboard's own default action runs.
 */
@Composable
fun BasicTextInputField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    value: String,
    placeholder: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textAlign: TextAlign = TextAlign.Start,
    onChange: (String) -> Unit,
    onFocused: () -> Unit,
) {
    // The controller can be null, hence the safe call in onDone.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    BasicTextField(
        value = value,
        onValueChange = onChange,
        modifier = modifier.onFocusEvent {
            // Focus events also arrive when focus is lost; only the focused state calls onFocused.
            if (it.isFocused) onFocused()
        },
        enabled = enabled,
        textStyle = MaterialTheme.typography.h6.copy(textAlign = textAlign),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                softwareKeyboardController?.hide()
            }
        ),
        singleLine = true,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(MaterialTheme.colors.primary),
        decorationBox = { innerTextField ->
            // shows the placeholder underneath the text while the value is empty
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder uses the same h6 style and alignment as the text, so it sits
                // where typed text starts.
                if (placeholder != null && value.isEmpty()) {
                    Text(
                        text = placeholder,
                        style = MaterialTheme.typography.h6.copy(
                            color = Color.Gray.copy(alpha = 0.8f),
                            textAlign = textAlign
                        )
                    )
                }
                // The inner field is drawn after the placeholder so it lies on top, and it must be
                // called for the editable text to show.
                innerTextField()
            }
        },
    )
}
