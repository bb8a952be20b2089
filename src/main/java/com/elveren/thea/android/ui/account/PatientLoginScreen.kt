/*
 * Shows one of three bodies. A progress indicator appears while the doctor's basic info loads. A
 * full-screen error, handed model.onGetDoctorBasicInfo, appears when that load failed. Otherwise
 * the login form appears. The form's fields feed model.onEmailChange and model.onPasswordChange,
 * and the login button calls model.authenticate. uiState.loginSucceed turns a successful login
 * into one navigation that trims the back stack to home. Links lead to password reset, to sign-up
 * carrying the selected doctor, and to mainActions' contact action.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.ClickableTextLink
import com.elveren.thea.android.ui.components.ConsultationOverview
import com.elveren.thea.android.ui.components.FullScreenError
import com.elveren.thea.android.ui.components.LoginAppBar
import com.elveren.thea.android.ui.components.LoginHeader
import com.elveren.thea.android.ui.components.StatusContainer
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaPasswordInputField
import com.elveren.thea.android.ui.components.TheaTextInputField
import com.elveren.thea.android.ui.destinations.ConsultationRequestScreenDestination
import com.elveren.thea.android.ui.destinations.DoctorDashboardScreenDestination
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.PasswordResetRequestScreenDestination
import com.elveren.thea.android.ui.destinations.PatientConsultationsScreenDestination
import com.elveren.thea.android.ui.destinations.SignUpScreenDestination
import com.elveren.thea.android.ui.doctorlogin.Contact
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Login of a patient, possibly for a doctor chosen beforehand: that doctor's consultation overview
 * stands above the form, and a successful login leads to the consultation request for them.
 */
@Destination(navArgsDelegate = PatientLoginScreenNavArgs::class)
@Composable
fun PatientLoginScreen(
    navigator: DestinationsNavigator,
    mainActions: MainActions,
    drawerState: DrawerState,
    model: PatientLoginViewModel = hiltViewModel()
) {
    val uiState = model.uiState
    val loginFormUiState = model.loginFormUiState

    // loginSucceed is a plain flag that stays true, so the navigation runs once, when it turns true.
    LaunchedEffect(uiState.loginSucceed) {
        // The effect also runs on first composition and whenever the flag changes, so this check
        // skips every run where loginSucceed is false.
        if (uiState.loginSucceed) {
            // A selected doctor comes first, then a doctor account goes to its dashboard, and
            // anyone else goes to their consultations. For example, a doctor account logging in
            // with a doctor selected still lands on the consultation request.
            val destination = if (uiState.selectedDoctor != null) {
                ConsultationRequestScreenDestination(uiState.selectedDoctor, uiState.doctorBasicInfo)
            } else if (uiState.isDoctor) {
                DoctorDashboardScreenDestination
            } else {
                PatientConsultationsScreenDestination
            }
            // Home stays on the stack while this screen and those above home are removed, so back
            // from the destination does not return to the login form.
            navigator.navigate(destination) {
                popUpTo(HomeScreenDestination.route)
            }
        }
    }

    Scaffold(
        topBar = {
            LoginAppBar(
                drawerState = drawerState,
                onBackPress = { navigator.popBackStack() }
            )
        }
    ) { paddingValues ->
        when {
            // The when takes the first true branch, so loading wins. If loadingDoctorBasicInfo and
            // doctorBasicInfoError are both set, only the progress indicator shows.
            uiState.loadingDoctorBasicInfo -> CircularProgressBar()

            uiState.doctorBasicInfoError != null -> FullScreenError(
                uiState.doctorBasicInfoError,
                model.onGetDoctorBasicInfo
            )

            else -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With a doctor selected but doctorBasicInfo still null, a 240 dp empty Box takes
                // the overview's place. The generic login header never shows in the doctor flow.
                if (uiState.selectedDoctor == null) {
                    LoginHeader()
                } else {
                    uiState.doctorBasicInfo?.let {
                        ConsultationOverview(
                            modifier = Modifier.fillMaxWidth(),
                            doctor = uiState.selectedDoctor,
                            doctorBasicInfo = it,
                        )
                    } ?: Box(Modifier.height(240.dp))
                }

                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both inputs display loginFormUiState values and report edits to the model's
                    // handlers, so the model owns the email and password text.
                    TheaTextInputField(
                        value = loginFormUiState.email,
                        label = stringResource(R.string.email_address),
                        leadingIcon = Icons.Outlined.Email,
                        trailingIcon = Icons.Outlined.Close,
                        keyboardType = KeyboardType.Email,
                        onValueChange = model.onEmailChange
                    )
                    TheaPasswordInputField(
                        password = loginFormUiState.password,
                        imeAction = ImeAction.Done,
                        onValueChange = model.onPasswordChange
                    )
                    // Aligned to the column's end, so the link sits under the trailing edge of the
                    // password field.
                    ClickableTextLink(
                        modifier = Modifier.align(Alignment.End),
                        text = stringResource(R.string.forgot_password)
                    ) {
                        navigator.navigate(PasswordResetRequestScreenDestination)
                    }
                }

                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    StatusContainer(uiState.isAuthenticating, uiState.error, uiState.hasError)
                    // Disabled while authenticating, so repeated taps cannot start a second
                    // authenticate. The form must also report itself valid.
                    TheaButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.login_button),
                        enabled = loginFormUiState.isValid && !uiState.isAuthenticating,
                        onClick = model.authenticate
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.no_account),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.subtitle1
                        )
                        // The selected doctor is carried into sign-up, which keeps the same context.
                        TextButton(
                            onClick = { navigator.navigate(SignUpScreenDestination(uiState.selectedDoctor)) },
                            content = createAccountButtonContent
                        )
                    }
                }
                // Sits outside the padded columns, last in the scrolling form, and forwards its
                // click to mainActions.onContactUsClick.
                Contact {
                    mainActions.onContactUsClick()
                }
            }
        }
    }
}
