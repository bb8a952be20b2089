package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.elveren.thea.android.R

@Composable
fun ConsultationClosedDialog(onDismiss: () -> Unit) {
    // Dismissing by back press or outside tap calls onDismiss; the dialog has no button of its
    // own, so the caller must clear its shown state there.
    Dialog(onDismissRequest = onDismiss, content = {
        TheaCard(
            backgroundColor = Color.Transparent,
            cornerRadius = 16.dp,
            borderColor = Color.White,
            borderWidth = 2.dp,
            contentPadding = PaddingValues(12.dp),
            elevation = 4.dp
        ) {
            Box {
                Column {
                    Text(
                        text = stringResource(R.string.closed_consultation_dialog_title),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6,
                        color = Color.White
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(R.string.closed_consultation_dialog_message),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption,
                        color = Color.White
                    )
                    // The trailing spacer keeps 20dp below the message, matching the gap under the
                    // title.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    })
}
