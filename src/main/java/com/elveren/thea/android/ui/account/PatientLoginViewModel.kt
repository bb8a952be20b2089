/*
 * Drives the patient login screen with two Compose states: one for the screen (selected doctor,
 * loading flags, error resource, login outcome) and one for the typed email and password. When a
 * doctor arrives as a navigation argument, init fetches that doctor's basic info. authenticate
 * sends the form's credentials to the login use case and maps the result through parseResult. On
 * success, checkCurrentUser collects the current user to set loginSucceed and isDoctor.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.ui.destinations.PatientLoginScreenDestination
import com.elveren.thea.android.ui.forms.LoginFormUiState
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.account.domain.LoginUseCase
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.network.ApiException
import javax.inject.Inject
import kotlinx.coroutines.launch

class PatientLoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val getDoctorBasicInfoUseCase : GetDoctorBasicInfoUseCase,
    private val currentAuthUserUseCase: CurrentAuthUserUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once from the destination's navigation arguments; null means no doctor was chosen, and
     * init then skips the info fetch.
     */
    private val selectedDoctorArg: AvailableDoctor? = PatientLoginScreenDestination.argsFrom(savedStateHandle).selectedDoctor

    /**
     * Backed by Compose state, so a composable reading uiState recomposes whenever setUiState
     * replaces the whole value.
     */
    private val uiStateHolder: MutableState<PatientLoginUiState> = mutableStateOf(
        PatientLoginUiState(
            selectedDoctor = selectedDoctorArg,
        )
    )

    private val loginFormUiStateHolder: MutableState<LoginFormUiState> = mutableStateOf(
        LoginFormUiState()
    )

    private fun setUiState(state: PatientLoginUiState){
        uiStateHolder.value = state
    }

    val uiState: PatientLoginUiState
        get() = uiStateHolder.value

    private fun setLoginFormUiState(loginData: LoginFormUiState){
        loginFormUiStateHolder.value = loginData
    }

    val loginFormUiState: LoginFormUiState
        get() = loginFormUiStateHolder.value

    /**
     * Each keystroke replaces the form state with a copy, so the other field keeps its typed
     * value.
     */
    val onEmailChange: (String) -> Unit = { newEmail ->
        setLoginFormUiState(loginFormUiState.copy(
            email = newEmail
        ))
    }
    val onPasswordChange: (String) -> Unit = { newPassword ->
        setLoginFormUiState(loginFormUiState.copy(
            password = newPassword
        ))
    }
    /**
     * Sets the loading flag before launching so progress shows at once; success fills
     * doctorBasicInfo, failure fills doctorBasicInfoError, and both clear the flag.
     */
    val onGetDoctorBasicInfo : () -> Unit = {
        setUiState(uiState.copy(
            loadingDoctorBasicInfo = true
        ))
        viewModelScope.launch {

            // Relies on selectedDoctor being set; init only calls this when it is.
            val data = getDoctorBasicInfoUseCase.invoke(
                uiState.selectedDoctor!!.userId
            )
            var doctorInfo : DoctorBasicInfo? = null
            var errorMessage : Int? = null

            if(data is StateData.Success){
                doctorInfo = data.data
            } else {
                errorMessage = ErrorMapper.getErrorResId((data as StateData.Error).throwable)
            }

            // Copies uiState as it stands after the call returns, so changes made meanwhile are
            // kept.
            setUiState(
                uiState.copy(
                    doctorBasicInfo = doctorInfo,
                    loadingDoctorBasicInfo = false,
                    doctorBasicInfoError = errorMessage
                )
            )

        }
    }
    /**
     * Credentials are captured before launching, so edits typed while the request runs are not
     * sent.
     */
    val authenticate : () -> Unit = {

        val loginCredentials = loginFormUiState.loginCredentials

        viewModelScope.launch {
            // Resets the error to the empty string resource so an earlier message disappears while
            // the new attempt runs.
            setUiState(
                uiState.copy(
                    isAuthenticating = true,
                    error = R.string.empty
                )
            )
            val result = loginUseCase.invoke(loginCredentials)
            setUiState(
                parseResult(result)
            )
        }
    }

    // Runs after the lambdas above are initialized.
    init {
        if(uiState.selectedDoctor != null){
            onGetDoctorBasicInfo()
        }
    }

    private fun parseResult(result : StateData<AuthenticatedUserInfo>) : PatientLoginUiState {

        // Stays true only for a Pending result, so the screen keeps showing progress.
        var isLoading = true
        var messageRes = R.string.empty


        when(result){
            is StateData.Pending ->{ }
            is StateData.Error -> {

                isLoading = false
                // An ApiException reporting unauthorized maps to the invalid-credentials message;
                // any other throwable gets the generic message.
                messageRes = if ((result.throwable as? ApiException)?.isUnAuthorized() == true) {
                    R.string.login_error_invalid_credentials
                } else {
                    R.string.error_generic
                }

            }
            is StateData.Success -> {
                isLoading = false
                // Starts a separate coroutine; loginSucceed and isDoctor are set only when the
                // current user is collected, not in the state returned here.
                checkCurrentUser()
            }
        }

        return uiState.copy(
            isAuthenticating = isLoading,
            error = messageRes
        )

    }

    private fun checkCurrentUser(){
        viewModelScope.launch {
            // Every collected value rewrites the state, so the screen follows the latest value the
            // flow emits.
            currentAuthUserUseCase.invoke(Unit).isNotPending().collect { data ->
                if(data is StateData.Success){
                    setUiState(
                        uiState.copy(
                            isAuthenticating = false,
                            loginSucceed = true,
                            isDoctor = data.data.isDoctor
                        )
                    )
                }else {
                    setUiState(
                        uiState.copy(
                            isAuthenticating = false,
                            loginSucceed = false,
                            error = R.string.error_generic
                        )
                    )
                }
            }
        }
    }
}
