/*
 * Shows the patient sign-up form inside a Scaffold, using two values from SignUpViewModel. uiState
 * covers doctor-info loading, errors, the selected doctor and the progress of the sign-up request.
 * signUpFormUiState holds the field values. Every field and button hands its event straight to a
 * model callback, so the view model makes all changes and the screen only draws what it is given.
 * A success flag moves the user to code verification with the selected doctor and its basic info;
 * the login link carries only the doctor.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.SupervisorAccount
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.ConsultationOverview
import com.elveren.thea.android.ui.components.FullScreenError
import com.elveren.thea.android.ui.components.StatusContainer
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaPasswordInputField
import com.elveren.thea.android.ui.components.TheaTextInputField
import com.elveren.thea.android.ui.destinations.CodeVerificationScreenDestination
import com.elveren.thea.android.ui.destinations.PatientLoginScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * model defaults to a Hilt-provided view model, so callers normally supply only navigator and
 * drawerState; passing a model explicitly replaces that instance.
 */
@Composable
fun SignUpScreen(
    model: SignUpViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    drawerState: DrawerState
) {
    // uiState picks which of the three branches below is drawn and feeds the status area;
    // signUpFormState only supplies field values and the button's validity check.
    val uiState = model.uiState
    val signUpFormState = model.signUpFormUiState

    // contentIfNotHandled yields the flag at most once, so a recomposition after navigating
    // does not navigate again; a false result is consumed without leaving the screen.
    uiState.signUpSucceed.contentIfNotHandled?.let {
        // Both arguments are read at this moment, so selectedDoctor and doctorBasicInfo may be
        // null when no doctor was chosen or its info has not arrived.
        if (it)
            navigator.navigate(CodeVerificationScreenDestination(uiState.selectedDoctor, uiState.doctorBasicInfo))
    }

    // The app bar's back action pops the back stack rather than going to a fixed screen, so it
    // returns to whatever opened sign-up.
    Scaffold(topBar = {
        TheaAppBar(drawerState = drawerState, onBackPress = {
            navigator.popBackStack()
        })
    }) { paddingValues ->

        when {
            // Loading is checked before the error, so an earlier error stays hidden while a reload
            // runs; the error view gets model.onGetDoctorBasicInfo to retry the fetch.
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
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With no selected doctor the header is a decorative image; its null
                // contentDescription keeps accessibility services from announcing it.
                if (uiState.selectedDoctor == null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Image(
                        painter = painterResource(id = R.drawable.bg_signup_to_browse_consultations),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(bottom = 36.dp),
                        contentScale = ContentScale.FillWidth
                    )
                } else {
                    // With a doctor but no basic info, an empty 240 dp Box holds the header's
                    // height in place of the overview.
                    uiState.doctorBasicInfo?.let {
                        ConsultationOverview(
                            modifier = Modifier.fillMaxWidth(),
                            doctor = uiState.selectedDoctor,
                            doctorBasicInfo = it,
                        )
                    } ?: Box(
                        Modifier.height(240.dp)
                    )
                }

                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each field shows signUpFormState's current value and reports edits through
                    // the model, so typed text appears only after the view model updates its
                    // state.
                    TheaTextInputField(
                        value = signUpFormState.lastName,
                        label = stringResource(id = R.string.last_name),
                        leadingIcon = Icons.Outlined.SupervisorAccount,
                        trailingIcon = Icons.Outlined.Close,
                        keyboardType = KeyboardType.Text,
                        onValueChange = model.onLastNameChange
                    )
                    TheaTextInputField(
                        value = signUpFormState.email,
                        label = stringResource(R.string.email_address),
                        leadingIcon = Icons.Outlined.Email,
                        trailingIcon = Icons.Outlined.Close,
                        keyboardType = KeyboardType.Email,
                        onValueChange = model.onEmailChange
                    )
                    TheaTextInputField(
                        value = signUpFormState.phoneNumber,
                        label = stringResource(R.string.phone_number),
                        leadingIcon = Icons.Outlined.Phone,
                        trailingIcon = Icons.Outlined.Close,
                        keyboardType = KeyboardType.Phone,
                        onValueChange = model.onPhoneNumberChange
                    )
                    // The password is the last field, so ImeAction.Done is set here; the text
                    // fields above are left to their component's defaults.
                    TheaPasswordInputField(
                        password = signUpFormState.password,
                        imeAction = ImeAction.Done,
                        onValueChange = model.onPasswordChange
                    )
                }

                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Sits between the form and the button, so progress and error feedback for the
                    // sign-up request appear right above the action that triggered it.
                    StatusContainer(
                        isProcessing = uiState.isSigningUp,
                        errorResId = uiState.error,
                        hasError = uiState.hasError
                    )
                    // Enabled only when the form is valid and no request is running; for example,
                    // a valid form with isSigningUp true stays disabled, so a second tap cannot
                    // start a parallel sign-up.
                    TheaButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.signup),
                        enabled = signUpFormState.isValid() && !uiState.isSigningUp,
                        onClick = model.signUp
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.already_have_an_account),
                            style = MaterialTheme.typography.subtitle1
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Navigates forward to login with only selectedDoctor (possibly null), so
                        // the doctor choice carries over and this screen stays on the back stack;
                        // RoundedCornerShape(50) means 50 percent corners, a pill, and border =
                        // null removes the outline.
                        OutlinedButton(
                            onClick = {
                                navigator.navigate(
                                    PatientLoginScreenDestination(
                                        uiState.selectedDoctor
                                    )
                                )
                            },
                            shape = RoundedCornerShape(50),
                            border = null,
                            contentPadding = PaddingValues(8.dp)
                        ) {

                            // Uses the h6 style while the prompt beside it uses subtitle1, so the
                            // login action stands out from its lead-in text.
                            Text(
                                text = stringResource(id = R.string.login),
                                style = MaterialTheme.typography.h6
                            )
                        }
                    }
                }
            }
        }
    }
}
