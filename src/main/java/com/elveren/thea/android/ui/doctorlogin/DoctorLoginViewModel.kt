/*
 * Drives a Compose doctor login screen. Form edits update loginFormUiState, and authenticate sends
 * its credentials to loginUseCase. parseResult then turns the outcome into a new uiState holding a
 * one-shot loginSucceed Event and an error string id. When the caller asks for a user check, a
 * successful login instead starts checkCurrentUser, which sets the event and isDoctor from the
 * current auth user.
 */
package com.elveren.thea.android.ui.doctorlogin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.forms.LoginFormUiState
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.account.domain.LoginUseCase
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.network.ApiException
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DoctorLoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val currentAuthUserUseCase: CurrentAuthUserUseCase,
) : ViewModel() {
    /**
     * Screen state read by the UI. It is written by authenticate, parseResult and
     * checkCurrentUser.
     */
    var uiState by mutableStateOf(DoctorLoginUiState())
        private set

    /**
     * Holds the form fields. authenticate reads its loginCredentials at call time.
     */
    var loginFormUiState by mutableStateOf(LoginFormUiState())
        private set

    // Prefills the login form with the signed-in user's e-mail
    val currentUserInfo: StateFlow<AuthenticatedUserInfo?> = currentAuthUserUseCase(Unit).map {
        // This mapping runs only while currentUserInfo has a subscriber, because stateIn uses
        // WhileSubscribed. Until then, and for any non-Success value, the flow holds null.
        when (it) {
            is StateData.Success -> {
                // Each Success also clears whatever password was typed.
                loginFormUiState = loginFormUiState.copy(email = it.data.email, password = "")
                it.data
            }
            else -> {
                null
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val onEmailChange: (String) -> Unit = { newEmail ->
        loginFormUiState = loginFormUiState.copy(email = newEmail)
    }

    val onPasswordChange: (String) -> Unit = { newPassword ->
        loginFormUiState = loginFormUiState.copy(password = newPassword)
    }

    /**
     * The credentials are captured before launch, so edits made during the request do not change
     * what is sent.
     */
    val authenticate: (shouldCheck: Boolean) -> Unit = { shouldCheckUser ->
        val loginCredentials = loginFormUiState.loginCredentials
        viewModelScope.launch {
            // Resetting error to R.string.empty hides any earlier message while the request runs.
            uiState = uiState.copy(isAuthenticating = true, error = R.string.empty)
            val result = loginUseCase(loginCredentials)
            uiState = parseResult(result, shouldCheckUser)
        }
    }

    /**
     * Builds the next uiState from the login result. With shouldCheckUser, a Success returns
     * loginSucceed false here, and the true event arrives later from checkCurrentUser.
     */
    private fun parseResult(
        result: StateData<AuthenticatedUserInfo>,
        shouldCheckUser: Boolean
    ): DoctorLoginUiState {
        var isAuthenticated = false
        val isLoading: Boolean
        val errorResId: Int
        when (result) {
            is StateData.Success -> {
                // When the user must be checked, the event is emitted later by checkCurrentUser
                if (shouldCheckUser) {
                    checkCurrentUser()
                } else {
                    isAuthenticated = true
                }
                isLoading = false
                errorResId = R.string.empty
            }
            is StateData.Error -> {
                // An unauthorized ApiException selects the incorrect-password message. Any other
                // failure, or a non-ApiException, selects the generic error.
                isAuthenticated = ((result.throwable as? ApiException)?.isUnAuthorized() ?: false)
                isLoading = false
                errorResId = if (isAuthenticated) {
                    R.string.login_error_incorrect_password
                } else {
                    R.string.error_generic
                }
                isAuthenticated = false
            }
            else -> {
                isAuthenticated = false
                // A Pending result keeps the loading indicator on. Any other non-Success,
                // non-Error state turns it off.
                isLoading = result is StateData.Pending
                errorResId = R.string.empty
            }
        }
        // A new Event wraps the flag on every result, so the UI can consume each outcome once.
        return uiState.copy(
            isAuthenticating = isLoading,
            loginSucceed = Event(isAuthenticated),
            error = errorResId
        )
    }

    private fun checkCurrentUser() {
        viewModelScope.launch {
            // Every value the collected flow emits replaces uiState, not just the first.
            currentAuthUserUseCase(Unit).isNotPending()
                .collect {
                    uiState = when (it) {
                        is StateData.Success -> {
                            uiState.copy(
                                isAuthenticating = false,
                                loginSucceed = Event(true),
                                isDoctor = it.data.isDoctor
                            )
                        }
                        else -> {
                            // On a non-Success value, isDoctor keeps its previous value and the
                            // generic error is shown.
                            uiState.copy(
                                isAuthenticating = false,
                                loginSucceed = Event(false),
                                error = R.string.error_generic
                            )
                        }
                    }
                }
        }
    }
}
