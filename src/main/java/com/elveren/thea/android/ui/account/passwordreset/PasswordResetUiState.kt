/*
 * Holds the password-reset screen's status as an immutable snapshot that PasswordResetViewModel
 * replaces as a whole.
 */
package com.elveren.thea.android.ui.account.passwordreset

import com.elveren.thea.android.R
import com.elveren.thea.android.utils.Event

data class PasswordResetUiState(
    val isResetting: Boolean = false,
    val resetSucceed: Event<Boolean> = Event(false),
    val error: Int = R.string.empty
) {
    /**
     * Any resource other than R.string.empty counts as an error.
     */
    val hasError: Boolean
        get() = error != R.string.empty
}
