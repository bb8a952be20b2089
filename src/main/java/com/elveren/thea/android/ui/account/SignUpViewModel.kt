/*
 * Drives a patient sign-up screen through two Compose-observed states: the form fields, edited by
 * the change lambdas, and a screen state for doctor-info loading, sign-up progress, errors and the
 * success flag. If the navigation arguments carry a selected doctor, construction starts loading
 * that doctor's basic info in viewModelScope. signUp sends the form credentials to the sign-up use
 * case, and parseResult folds the StateData result back into the screen state.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.ui.destinations.SignUpScreenDestination
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.StateData
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase
import com.elveren.thea.common.patient.domain.SignUpUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

class SignUpViewModel @Inject constructor(
    private val signUpUseCase: SignUpUseCase,
    private val getDoctorBasicInfoUseCase: GetDoctorBasicInfoUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once at construction from the SavedStateHandle; when it is null, no doctor info is
     * loaded.
     */
    private val selectedDoctorArg = SignUpScreenDestination.argsFrom(savedStateHandle).selectedDoctor

    var uiState by mutableStateOf(PatientSignUpUiState(selectedDoctor = selectedDoctorArg))
        private set

    var signUpFormUiState by mutableStateOf(PatientSignUpFormUiState())
        private set

    val onEmailChange: (String) -> Unit = { newEmail ->
        signUpFormUiState = signUpFormUiState.copy(email = newEmail)
    }

    val onPasswordChange: (String) -> Unit = { newPassword ->
        signUpFormUiState = signUpFormUiState.copy(password = newPassword)
    }

    val onLastNameChange: (String) -> Unit = { newLastName ->
        signUpFormUiState = signUpFormUiState.copy(lastName = newLastName)
    }

    val onPhoneNumberChange: (String) -> Unit = { newPhoneNumber ->
        signUpFormUiState = signUpFormUiState.copy(phoneNumber = newPhoneNumber)
    }

    /**
     * The loading flag is set before the coroutine starts. The final copy replaces all three
     * doctor fields together, so a success clears an earlier error and an error clears earlier
     * info.
     */
    val onGetDoctorBasicInfo: () -> Unit = {
        uiState = uiState.copy(loadingDoctorBasicInfo = true)
        viewModelScope.launch {
            val data = getDoctorBasicInfoUseCase(uiState.selectedDoctor!!.userId)
            val doctorInfo: DoctorBasicInfo?
            val error: Int?
            if (data is StateData.Success) {
                doctorInfo = data.data
                error = null
            } else {
                error = ErrorMapper.getErrorResId((data as StateData.Error).throwable)
                doctorInfo = null
            }

            uiState = uiState.copy(loadingDoctorBasicInfo = false, doctorBasicInfo = doctorInfo, doctorBasicInfoError = error)
        }
    }

    /**
     * This block must stay below onGetDoctorBasicInfo, because property initializers and init
     * blocks run in declaration order and the lambda would not yet be assigned if init came first.
     */
    init {
        if (selectedDoctorArg != null) {
            onGetDoctorBasicInfo()
        }
    }

    /**
     * Credentials are read before launching, so the request uses the form values present when
     * signUp is called.
     */
    val signUp: () -> Unit = {
        val signUpCredentials = signUpFormUiState.signUpCredentials
        viewModelScope.launch {
            // Setting error to the empty string resource clears a message left by a previous
            // attempt while this one runs.
            uiState = uiState.copy(isSigningUp = true, error = R.string.empty)
            val result = signUpUseCase(signUpCredentials)
            // parseResult copies uiState as it stands after the use case returns, which keeps any
            // doctor-info fields set in the meantime.
            uiState = parseResult(result)
        }
    }

    private fun parseResult(result: StateData<Unit>): PatientSignUpUiState {
        return when (result) {
            is StateData.Success -> {
                uiState.copy(
                    isSigningUp = false,
                    signUpSucceed = Event(true),
                    error = R.string.empty
                )
            }

            is StateData.Pending -> {
                // Pending keeps isSigningUp true, leaving the screen in its loading state until a
                // later result arrives.
                uiState.copy(
                    isSigningUp = true,
                    signUpSucceed = Event(false),
                    error = R.string.empty
                )
            }

            is StateData.Error -> {
                uiState.copy(
                    isSigningUp = false,
                    signUpSucceed = Event(false),
                    error = ErrorMapper.getErrorResId(result.throwable)
                )
            }
        }
    }
}
