/*
 * Draws the activation form from two model states. uiState holds progress, error, success and the
 * selected doctor; codeVerificationFormUiState holds the typed code and whether it is valid.
 * Typing goes to model.onVerificationCodeChange, and the button calls model.activateAccount. A
 * true success value leads to one navigation that trims the back stack to home. The header shows
 * the doctor's consultation overview only when both the doctor and its basic info are known;
 * otherwise it shows the generic login header.
 */
package com.elveren.thea.android.ui.account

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
import androidx.compose.material.icons.outlined.Pin
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.ConsultationOverview
import com.elveren.thea.android.ui.components.LoginHeader
import com.elveren.thea.android.ui.components.StatusContainer
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaTextInputField
import com.elveren.thea.android.ui.destinations.ConsultationRequestScreenDestination
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.PatientConsultationsScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Activation of a freshly signed-up account with the code sent by e-mail. The activation signs the
 * patient in, who then goes on to the consultation request for the doctor carried from sign-up, or
 * else to their consultations.
 */
@Destination(navArgsDelegate = CodeVerificationScreenNavArgs::class)
@Composable
fun CodeVerificationScreen(
    navigator: DestinationsNavigator,
    drawerState: DrawerState,
    model: CodeVerificationViewModel = hiltViewModel()
) {
    val uiState = model.uiState
    val formUiState = model.codeVerificationFormUiState

    // This is read during composition rather than in an effect. Navigation happens only when
    // contentIfNotHandled gives true; null or false leaves the user on the form, where the error
    // shows and another code can be tried.
    uiState.verificationSucceed.contentIfNotHandled?.let { succeed ->
        if (succeed) {
            // The request destination needs only the selected doctor. doctorBasicInfo is passed as
            // it stands and may still be null here, unlike the overview below, which needs both.
            val destination = if (uiState.selectedDoctor != null) {
                ConsultationRequestScreenDestination(uiState.selectedDoctor, uiState.doctorBasicInfo)
            } else {
                PatientConsultationsScreenDestination
            }
            // popUpTo home keeps home but removes the screens stacked above it, this one included,
            // so back from the destination returns home rather than to this form.
            navigator.navigate(destination) {
                popUpTo(HomeScreenDestination.route)
            }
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
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val doctor = uiState.selectedDoctor
            val doctorBasicInfo = uiState.doctorBasicInfo
            if (doctor != null && doctorBasicInfo != null) {
                ConsultationOverview(
                    modifier = Modifier.fillMaxWidth(),
                    doctor = doctor,
                    doctorBasicInfo = doctorBasicInfo,
                )
            } else {
                LoginHeader()
            }

            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.code_verification_title),
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = stringResource(R.string.code_verification_message),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center
                )
                // The field displays formUiState.verificationCode and reports each edit to the
                // model's handler, so the model owns the typed text.
                TheaTextInputField(
                    value = formUiState.verificationCode,
                    label = stringResource(R.string.verification_code),
                    leadingIcon = Icons.Outlined.Pin,
                    trailingIcon = Icons.Outlined.Close,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    onValueChange = model.onVerificationCodeChange
                )
                StatusContainer(uiState.isVerifying, uiState.error, uiState.hasError)
                // Disabled while a verification is running, so a second activateAccount cannot
                // start from this button until isVerifying turns false. It also waits for the form
                // to report the code valid.
                TheaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.validate),
                    enabled = formUiState.isValid && !uiState.isVerifying,
                    onClick = model.activateAccount
                )
            }
        }
    }
}
