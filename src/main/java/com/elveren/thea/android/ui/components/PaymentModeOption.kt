/*
 * Renders one selectable payment mode as a row for a list of modes. The caller owns both the
 * selection and the text, and this row only reports taps and edits back through its two callbacks.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One payment mode to pick: a radio button with the mode's logo, or, for a TEXT mode (PARTNER,
 * which has no logo), a text field whose value is reported through onTextValueChange.
 */
@Composable
fun PaymentModeOption(
    isSelected: Boolean,
    mode: PaymentMode,
    onSelectPaymentMode: (PaymentMode) -> Unit,
    textValue: String? = null,
    onTextValueChange: (String) -> Unit = {},
) {
    // The whole row is clickable, so a tap on the logo or on empty space selects the mode just as
    // the radio button does. Clipping before clickable keeps the ripple inside the rounded
    // corners.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable { onSelectPaymentMode(mode) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = isSelected,
            onClick = { onSelectPaymentMode(mode) },
            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.secondary)
        )
        // A mode without an icon resource draws no image, so the row then holds only the radio
        // button and possibly the text field.
        mode.iconRes?.let {
            Image(painter = painterResource(id = it), contentDescription = mode.name, modifier = Modifier.size(40.dp))
        }
        if (mode.valueType == PaymentModeValueType.TEXT) {
            // A null textValue shows as an empty field, and edits go only to onTextValueChange,
            // never to onSelectPaymentMode.
            TheaTextInputField(value = textValue.orEmpty(), onValueChange = onTextValueChange)
        }
    }
}
