/*
 * Drives a login screen: it keeps the typed email and password, runs the login use case and turns
 * its result into LoginUiState. When navigation passed a doctor, init also loads that doctor's
 * basic info in a coroutine. Both that coroutine and authenticate write uiState as a copy of its
 * current value, so each keeps the fields the other set.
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
import com.elveren.thea.android.ui.destinations.LoginScreenDestination
import com.elveren.thea.android.ui.forms.LoginFormUiState
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.account.domain.LoginUseCase
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase
import com.elveren.thea.common.network.ApiException
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val getDoctorBasicInfoUseCase: GetDoctorBasicInfoUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once from the navigation arguments; when it is null, no doctor info is fetched.
     */
    private val selectedDoctorArg: AvailableDoctor? =
        LoginScreenDestination.argsFrom(savedStateHandle).selectedDoctor

    var uiState by mutableStateOf(LoginUiState(selectedDoctor = selectedDoctorArg))
        private set

    var loginFormUiState by mutableStateOf(LoginFormUiState())
        private set

    /**
     * Each callback replaces the form state with an updated copy, and the new value is what
     * Compose observes.
     */
    val onEmailChange: (String) -> Unit = { newEmail ->
        loginFormUiState = loginFormUiState.copy(email = newEmail)
    }

    val onPasswordChange: (String) -> Unit = { newPassword ->
        loginFormUiState = loginFormUiState.copy(password = newPassword)
    }

    val authenticate: () -> Unit = {
        val loginCredentials = loginFormUiState.loginCredentials
        viewModelScope.launch {
            // Clearing the error first hides the message of a previous attempt while this one
            // runs.
            uiState = uiState.copy(isAuthenticating = true, error = R.string.empty)
            val authenticationResult = loginUseCase(loginCredentials)

            // parseResult copies uiState as it stands when the call returns, so doctor info loaded
            // meanwhile is kept.
            uiState = parseResult(authenticationResult)
        }
    }

    init {
        if (selectedDoctorArg != null) {
            uiState = uiState.copy(loadingDoctorBasicInfo = true)

            viewModelScope.launch {
                val result = getDoctorBasicInfoUseCase(selectedDoctorArg.userId)

                val doctorInfo = (result as? StateData.Success)?.data
                // Any non-success result is treated as an error; a success keeps the error of a
                // login attempt made meanwhile.
                val error = if (result is StateData.Success) {
                    uiState.error
                } else {
                    ErrorMapper.getErrorResId((result as StateData.Error).throwable)
                }

                uiState = uiState.copy(
                    doctorBasicInfo = doctorInfo,
                    loadingDoctorBasicInfo = false,
                    error = error
                )
            }
        }
    }

    /**
     * Maps the login result onto the current state: an Error whose ApiException reports
     * unauthorized gives login_error_invalid_credentials, any other Error gives error_generic, and
     * Success gives the empty id with isDoctor taken from the user info. For example, a successful
     * doctor login yields loginSucceed Event(Pair(true, true)).
     */
    private fun parseResult(result: StateData<AuthenticatedUserInfo>): LoginUiState {
        val isError = result is StateData.Error
        val throwable = (result as? StateData.Error)?.throwable
        val apiException = throwable as? ApiException
        // A throwable that is not an ApiException leaves apiException null, which counts as not
        // unauthorized.
        val isUnAuthorized = apiException?.isUnAuthorized() == true
        val errorRes = if (isError) {
            if (isUnAuthorized) R.string.login_error_invalid_credentials else R.string.error_generic
        } else R.string.empty

        val isDoctor = (result as? StateData.Success)?.data?.isDoctor ?: false

        val isAuthenticating = result is StateData.Pending

        // loginSucceed holds (login succeeded, user is a doctor)
        return uiState.copy(
            isAuthenticating = isAuthenticating,
            loginSucceed = Event(Pair(result is StateData.Success, isDoctor)),
            error = errorRes
        )
    }
}
