/*
 * Drives the screen where a user sets a new password using a reset key. Three change lambdas copy
 * typed values into the Compose-backed form state. resetPassword reads the form's passwordReset,
 * marks uiState as resetting, awaits the use case in viewModelScope and stores the result mapped
 * by parseResult. Both states have private setters, so only these lambdas change them, and each
 * change reaches composables through mutableStateOf.
 */
package com.elveren.thea.android.ui.account.passwordreset

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.R
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.domain.ResetPasswordUseCase
import com.elveren.thea.common.account.exceptions.ResetKeyNotFoundOrExpiredException
import javax.inject.Inject
import kotlinx.coroutines.launch

class PasswordResetViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase
) : ViewModel() {
    private val uiStateHolder = mutableStateOf(PasswordResetUiState())
    var uiState: PasswordResetUiState by uiStateHolder
        private set

    private val formUiStateHolder = mutableStateOf(PasswordResetFormUiState())
    var passwordResetFormUiState: PasswordResetFormUiState by formUiStateHolder
        private set

    val onResetKeyChange: (String) -> Unit = { newResetKey ->
        passwordResetFormUiState =
            passwordResetFormUiState.copy(
                resetKey = newResetKey
            )
    }

    val onPasswordChange: (String) -> Unit = { newPassword ->
        passwordResetFormUiState =
            passwordResetFormUiState.copy(
                password = newPassword
            )
    }

    val onConfirmationPasswordChange: (String) -> Unit = { newConfirmationPassword ->
        passwordResetFormUiState =
            passwordResetFormUiState.copy(
                confirmationPassword = newConfirmationPassword
            )
    }

    val resetPassword: () -> Unit = {
        val passwordReset = passwordResetFormUiState.passwordReset
        viewModelScope.launch {
            // Clears the previous error so a retry does not keep showing it while in progress.
            uiState =
                uiState.copy(
                    isResetting = true,
                    error = R.string.empty
                )
            val data = resetPasswordUseCase.invoke(passwordReset)
            uiState = parseResult(data)
        }
    }

    /**
     * Builds the next state from defaults of not resetting, no success and no error, and sets only
     * the field that matches the result. Fields outside these three come from the current uiState.
     */
    private fun parseResult(result: StateData<Unit>): PasswordResetUiState {
        var isResetting = false
        var resetSucceed = false
        var error = R.string.empty

        when (result) {
            is StateData.Pending -> {
                isResetting = true
            }
            is StateData.Success -> {
                resetSucceed = true
            }
            is StateData.Error -> {
                // An expired or unknown reset key gets its own message, and any other throwable
                // falls back to the generic error.
                error =
                    when (result.throwable) {
                        is ResetKeyNotFoundOrExpiredException ->
                            R.string.password_reset_invalid_or_not_found_key
                        else -> R.string.error_generic
                    }
            }
        }

        return uiState.copy(
            isResetting = isResetting,
            resetSucceed = Event(resetSucceed),
            error = error
        )
    }
}
