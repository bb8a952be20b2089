/*
 * Shows a logout confirmation dialog as a navigation destination, with its state coming from a
 * Hilt-provided LogoutViewModel. The Logout button hands control to the model's onLogout. While
 * uiState.loggingOut is true, a progress spinner appears and that button is disabled. Once
 * uiState.loggedOut is true, the back stack is popped down to the home screen. Dismissing the
 * dialog or pressing Cancel pops only the dialog and does not call the model.
 */
package com.elveren.thea.android.ui.logout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Logout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Destination
@Composable
fun LogoutDialog(
    navigator: DestinationsNavigator,
    model: LogoutViewModel = hiltViewModel()
) {
    val uiState = model.uiState

    // With inclusive = false, the home screen stays on the stack, and every destination above it,
    // this dialog included, is removed.
    if (uiState.loggedOut) {
        navigator.popBackStack(HomeScreenDestination.route, inclusive = false)
    }

    // Tapping outside or pressing back closes just this dialog, without calling the model.
    Dialog(
        onDismissRequest = {
            navigator.popBackStack()
        }
    ) {
        // Padding comes after the background, so the 16dp inset falls inside the white rounded
        // card.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(16.dp))
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner is added above the icon only during logout, and the Column's 16dp
            // spacing applies to it as well.
            if (uiState.loggingOut) {
                CircularProgressBar()
            }
            Icon(
                imageVector = Icons.Outlined.Logout,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = colorResource(id = R.color.color_primary)
            )
            Text(
                text = stringResource(R.string.sign_out_warning_title),
                modifier = Modifier
                    .fillMaxWidth(),
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.sign_out_warning_message),
                modifier = Modifier
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Justify
            )

            // Both buttons take weight 1f, so they split the width left after the 8dp gap equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Pops only the dialog, the same as dismissing it.
                TheaButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.cancel),
                    false,
                    onClick = {
                        navigator.popBackStack()
                    }
                )

                // Disabled while logging out, so a second tap cannot start another logout.
                TheaButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.logout),
                    enabled = !uiState.loggingOut,
                    onClick = model.onLogout
                )
            }
        }
    }
}
