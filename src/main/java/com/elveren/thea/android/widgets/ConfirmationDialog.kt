/*
 * Asks for confirmation on a white rounded card: a title, a body and a row of two buttons. It is
 * stateless, so whether it shows is up to the caller. onSubmit gets no argument, so a caller that
 * wants the dialog gone after validating must hide it itself.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.TheaButton

/**
 * Asks to confirm an action. Dismissing and cancelling both report false, the dialog's new
 * visibility; only the validate button calls onSubmit.
 */
@Composable
fun ConfirmationDialog(
    titleText: String,
    bodyText: String,
    onSubmit: () -> Unit,
    onDismiss: (Boolean) -> Unit,
    onCancel: (Boolean) -> Unit
) {
    // Dismissal always passes a fixed false instead of a reason, so the caller cannot tell a back
    // press from an outside tap.
    Dialog(onDismissRequest = { onDismiss(false) }) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = titleText, style = MaterialTheme.typography.h6, fontWeight = FontWeight.SemiBold)
            Text(text = bodyText, style = MaterialTheme.typography.body2)
            // Both buttons carry weight 1f, so they split the row's width equally after the 8 dp
            // gap.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Cancel is drawn outlined (filled = false) on the left, and validate is drawn
                // filled on the right.
                TheaButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.cancel),
                    filled = false,
                    onClick = { onCancel(false) }
                )
                TheaButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.validate),
                    onClick = onSubmit
                )
            }
        }
    }
}
