/*
 * Shows a modal white rounded card with a title, a filled login button, a hint and an outlined
 * sign-up button, and each button calls the matching callback passed in. The dialog holds no
 * visibility state. Neither button calls hideDialog, so after a navigation callback the dialog
 * stays on screen until the caller stops composing it.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.TheaButton

/**
 * Offers a signed-out patient to log in or to create an account; back press or an outside tap
 * calls hideDialog.
 */
@Composable
fun AuthDialog(
    navigateToPatientSignIn: () -> Unit,
    navigateToPatientSignUp: () -> Unit,
    hideDialog: () -> Unit
) {
    Dialog(onDismissRequest = hideDialog) {
        // The background is applied before the padding, so the 16 dp inset falls inside the white
        // rounded card. fillMaxWidth spans the width that the dialog window allows.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.login_your_account),
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // The sign-up button below differs from this one only by filled = false, its label and
            // its callback.
            TheaButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.login_button),
                onClick = navigateToPatientSignIn
            )
            Text(text = stringResource(R.string.no_account), style = MaterialTheme.typography.body2)
            TheaButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.create_your_account),
                filled = false,
                onClick = navigateToPatientSignUp
            )
        }
    }
}
