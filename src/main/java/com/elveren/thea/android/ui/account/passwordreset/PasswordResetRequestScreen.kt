/*
 * Lets the user ask for a password-reset key by e-mail, then moves on to the screen where the key
 * is entered. The composable keeps no state of its own. On each composition it reads the view
 * model's request state and form state. Each edit of the address goes to onEmailChange, and the
 * button press goes to requestPasswordReset. A true success event pushes PasswordResetScreen with
 * the requested address, so the back arrow there returns here.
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
import androidx.compose.material.icons.outlined.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.LoginHeader
import com.elveren.thea.android.ui.components.StatusContainer
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaTextInputField
import com.elveren.thea.android.ui.destinations.PasswordResetScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Asks for a reset key to be e-mailed to the given address; once sent, the reset screen takes
 * that address on.
 */
@Destination
@Composable
fun PasswordResetRequestScreen(
    navigator: DestinationsNavigator,
    drawerState: DrawerState,
    model: PasswordResetRequestViewModel = hiltViewModel()
) {
    // Request progress, the error and the one-shot success event.
    val uiState = model.uiState
    val formUiState = model.passwordResetRequestFormUiState

    // The event is taken with contentIfNotHandled during composition. A false result keeps the
    // user here, where StatusContainer shows the error and the request can be sent again. The
    // address handed on comes from the form's passwordResetRequest, not from the text field's
    // value.
    uiState.resetRequestSucceed.contentIfNotHandled?.let { succeed ->
        if (succeed) navigator.navigate(PasswordResetScreenDestination(formUiState.passwordResetRequest.email))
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
                Text(
                    text = stringResource(R.string.forgot_password),
                    style = MaterialTheme.typography.h6
                )
                // Email keyboard and Done action. Each change goes through onEmailChange, and the
                // field shows formUiState.email back, so the view model holds the text.
                TheaTextInputField(
                    value = formUiState.email,
                    label = stringResource(R.string.email_address),
                    leadingIcon = Icons.Outlined.Email,
                    trailingIcon = Icons.Outlined.Close,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                    onValueChange = model.onEmailChange
                )
                // Shows progress while isRequesting is set and the error while hasError is set.
                StatusContainer(uiState.isRequesting, uiState.error, uiState.hasError)
                // Disabled until the form is valid and while a request runs, so one tap cannot
                // send two requests at once. For example, isValid true with isRequesting true
                // gives a disabled button.
                TheaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.send),
                    enabled = formUiState.isValid && !uiState.isRequesting,
                    onClick = model.requestPasswordReset
                )
            }
        }
    }
}
