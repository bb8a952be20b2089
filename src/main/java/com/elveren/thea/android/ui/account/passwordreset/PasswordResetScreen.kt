/*
 * Lets the user set a new password with the key e-mailed to the address passed in from the request
 * screen. The address appears in the heading. The key, password and confirmation fields feed the
 * view model's change handlers, and the button calls resetPassword; the rule that makes the form
 * valid lives in the view model. A true success event opens the login screen and clears the stack
 * down to the home screen, so back cannot return to either reset screen.
 */
package com.elveren.thea.android.ui.account.passwordreset

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.VpnKey
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.LoginHeader
import com.elveren.thea.android.ui.components.StatusContainer
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaPasswordInputField
import com.elveren.thea.android.ui.components.TheaTextInputField
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Sets a new password with the reset key e-mailed to [email]; once reset, the user logs in again.
 */
@Destination
@Composable
fun PasswordResetScreen(
    email: String,
    navigator: DestinationsNavigator,
    drawerState: DrawerState,
    model: PasswordResetViewModel = hiltViewModel()
) {
    val uiState = model.uiState
    val formUiState = model.passwordResetFormUiState

    // Read during composition through contentIfNotHandled. A false result keeps the user here with
    // the error shown by StatusContainer.
    uiState.resetSucceed.contentIfNotHandled?.let { succeed ->
        if (succeed) navigator.navigate(LoginScreenDestination(null)) {
            // popUpTo without inclusive removes everything above the home destination but keeps
            // home itself. For example, Home, Login, ResetRequest, Reset becomes Home, Login, so
            // back from login goes home.
            popUpTo(HomeScreenDestination.route)
        }
    }

    Scaffold(topBar = {
        TheaAppBar(drawerState = drawerState, onBackPress = { navigator.popBackStack() })
    }) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoginHeader()
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // email fills the format argument of password_reset_key_sent; nothing else on this
                // screen uses it.
                Text(
                    text = stringResource(R.string.password_reset_key_sent, email),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center
                )
                // Default keyboard; each change of the key goes through onResetKeyChange.
                TheaTextInputField(
                    value = formUiState.resetKey,
                    label = stringResource(R.string.reset_key),
                    leadingIcon = Icons.Outlined.VpnKey,
                    trailingIcon = Icons.Outlined.Close,
                    onValueChange = model.onResetKeyChange
                )
                // New password, with the field's default placeholder and IME action.
                TheaPasswordInputField(
                    password = formUiState.password,
                    onValueChange = model.onPasswordChange
                )
                // Done as IME action because this is the last field before the button; whether it
                // must match the password is left to formUiState.isValid.
                TheaPasswordInputField(
                    password = formUiState.confirmationPassword,
                    placeholder = stringResource(R.string.confirmation_password),
                    imeAction = ImeAction.Done,
                    onValueChange = model.onConfirmationPasswordChange
                )
                // Progress while resetting, and the error text when hasError is set.
                StatusContainer(uiState.isResetting, uiState.error, uiState.hasError)
                // Disabled until valid and while a reset runs, so a second tap cannot start a
                // second reset.
                TheaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.validate),
                    enabled = formUiState.isValid && !uiState.isResetting,
                    onClick = model.resetPassword
                )
            }
        }
    }
}
