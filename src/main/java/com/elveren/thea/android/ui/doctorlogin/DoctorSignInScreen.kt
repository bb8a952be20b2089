/*
 * Renders the doctor sign-in screen: a top bar, email and password fields, a password-reset link,
 * a status area, a login button and a contact link. All form values and callbacks come from
 * DoctorLoginViewModel. Each edit goes to the model, which publishes new loginFormUiState and
 * uiState that trigger recomposition. After the login button calls authenticate, a successful
 * login event sends the user to the doctor dashboard or to patient consultations, depending on
 * isDoctor.
 */
package com.elveren.thea.android.ui.doctorlogin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerState
import androidx.compose.material.Scaffold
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
import com.elveren.thea.android.ui.components.ClickableTextLink
import com.elveren.thea.android.ui.components.StatusContainer
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaPasswordInputField
import com.elveren.thea.android.ui.components.TheaTextInputField
import com.elveren.thea.android.ui.components.TopAppBarPro
import com.elveren.thea.android.ui.destinations.DoctorDashboardScreenDestination
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.PasswordResetRequestScreenDestination
import com.elveren.thea.android.ui.destinations.PatientConsultationsScreenDestination
import com.elveren.thea.android.ui.forms.LoginFormUiState
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The compose-destinations library registers this composable as a navigation destination and
 * supplies the navigator. The model defaults to a Hilt-provided instance, while mainActions and
 * drawerState must come from the caller.
 */
@Destination
@Composable
fun DoctorSignInScreen(
    navigator: DestinationsNavigator,
    model: DoctorLoginViewModel = hiltViewModel(),
    mainActions: MainActions,
    drawerState: DrawerState
) {
    // immutable view-models states
    val uiState: DoctorLoginUiState = model.uiState
    // Both states are read from the model on every composition. Apart from the scroll state, the
    // screen keeps no state of its own, so anything it shows comes from the model.
    val loginFormUiState: LoginFormUiState = model.loginFormUiState

    // The back press only pops the stack. Leaving the screen after a successful login is handled
    // by the event block at the end of this function.
    Scaffold(
        topBar = {
            TopAppBarPro(
                drawerState = drawerState,
                onBackPress = {
                    navigator.popBackStack()
                }
            )
        },
        content = { paddingValues: PaddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Header(title = stringResource(R.string.welcome_user))
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This spacer sits inside a column already spaced by 16dp. The email field
                    // therefore starts 32dp below the top of this column: 16dp of spacer plus 16dp
                    // of gap.
                    Spacer(Modifier.height(16.dp))
                    // The field is controlled. It shows loginFormUiState.email and sends each edit
                    // to onEmailChange, so typed text only appears once the model updates the
                    // state.
                    TheaTextInputField(
                        value           = loginFormUiState.email,
                        label           = stringResource(R.string.email_address),
                        leadingIcon     = Icons.Outlined.Email,
                        trailingIcon    =  Icons.Outlined.Close,
                        keyboardType    =  KeyboardType.Email,
                        onValueChange   = model.onEmailChange
                    )
                    TheaPasswordInputField(
                        password        = loginFormUiState.password,
                        imeAction       = ImeAction.Done,
                        onValueChange   = model.onPasswordChange
                    )
                    // End alignment overrides the column's centering for this one link. It places
                    // the link at the right edge of the 24dp-padded area.
                    ClickableTextLink(
                        modifier = Modifier.align(Alignment.End),
                        text = stringResource(R.string.forgot_password),
                        onClick = {
                            navigator.navigate(PasswordResetRequestScreenDestination)
                        }
                    )
                }
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The processing indicator and the error resource are both driven by uiState.
                    // This keeps feedback in step with the login button below.
                    StatusContainer(
                        isProcessing = uiState.isAuthenticating,
                        errorResId = uiState.error,
                        hasError = uiState.hasError
                    )
                    // The button is enabled only when the form is valid and no authentication is
                    // running. For example, a valid form with isAuthenticating true gives a
                    // disabled button, so repeated taps cannot start a second request.
                    TheaButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.login_button),
                        enabled = loginFormUiState.isValid && !uiState.isAuthenticating
                    ) {
                        model.authenticate(true)
                    }
                    Spacer(Modifier.height(16.dp))
                }
                // The contact action goes through mainActions rather than this screen's navigator.
                Contact {
                    mainActions.onContactUsClick()
                }
            }
        }
    )
    // This block is checked on every composition. It acts only when contentIfNotHandled returns a
    // non-null value, and a false result causes no navigation.
    uiState.loginSucceed.contentIfNotHandled?.let { success ->
        if (success) {
            // redirect to destination if auth is successful
            val destination =
                if (uiState.isDoctor) {
                    DoctorDashboardScreenDestination
                } else {
                    PatientConsultationsScreenDestination
                }
            // popUpTo on the home route removes every entry above home, including this sign-in
            // screen. Pressing back from the new screen then returns to home instead of to the
            // login form.
            navigator.navigate(destination) {
                // pop back to home to clear the stack
                popUpTo(HomeScreenDestination.route)
            }
        }
    }
}
