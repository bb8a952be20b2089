/*
 * Drives the screen where a user asks for a password reset. Compose state backs both the request
 * status and the form, so composables that read uiState or passwordResetRequestFormUiState
 * recompose when either changes, and only this class can assign them. The UI feeds typing into
 * onEmailChange, then calls requestPasswordReset, which sends the form's request through the use
 * case on viewModelScope and turns the returned StateData into the new uiState via parseResult.
 */
package com.elveren.thea.android.ui.account.passwordreset

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.domain.RequestPasswordResetUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

class PasswordResetRequestViewModel @Inject constructor(
    private val requestPasswordResetUseCase: RequestPasswordResetUseCase
) : ViewModel() {
    private val uiStateHolder = mutableStateOf(PasswordResetRequestUiState())
    var uiState: PasswordResetRequestUiState by uiStateHolder
        private set

    private val formUiStateHolder = mutableStateOf(PasswordResetRequestFormUiState())
    var passwordResetRequestFormUiState: PasswordResetRequestFormUiState by formUiStateHolder
        private set

    /**
     * Replaces the whole form object with a copy, because assigning a new value to the state
     * holder is what notifies readers.
     */
    val onEmailChange: (String) -> Unit = { newEmail ->
        passwordResetRequestFormUiState =
            passwordResetRequestFormUiState.copy(
                email = newEmail
            )
    }

    val requestPasswordReset: () -> Unit = {
        val passwordResetRequest = passwordResetRequestFormUiState.passwordResetRequest
        viewModelScope.launch {
            // Shows progress and drops any earlier error before the suspending call, so a retry
            // does not keep showing the old message.
            uiState =
                uiState.copy(
                    isRequesting = true,
                    error = R.string.empty
                )
            val data = requestPasswordResetUseCase.invoke(passwordResetRequest)
            // For example, Success yields isRequesting false, resetRequestSucceed Event(true) and
            // no error.
            uiState = parseResult(data)
        }
    }

    /**
     * Every branch starts from "not requesting, no success, no error"; only the matching branch
     * changes one field. An error maps through ErrorMapper to a string resource.
     */
    private fun parseResult(result: StateData<Unit>): PasswordResetRequestUiState {
        var isRequesting = false
        var resetRequestSucceed = false
        var error = R.string.empty

        when (result) {
            is StateData.Pending -> {
                isRequesting = true
            }
            is StateData.Success -> {
                resetRequestSucceed = true
            }
            is StateData.Error -> {
                error = ErrorMapper.getErrorResId(result.throwable)
            }
        }

        // The copy keeps any fields other than these three from the current uiState.
        return uiState.copy(
            isRequesting = isRequesting,
            resetRequestSucceed = Event(resetRequestSucceed),
            error = error
        )
    }
}
