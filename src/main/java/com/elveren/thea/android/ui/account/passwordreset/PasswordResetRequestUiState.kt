/*
 * Immutable screen state for a reset request: an in-progress flag, a one-time success event and an
 * error resource.
 */
package com.elveren.thea.android.ui.account.passwordreset

import androidx.annotation.StringRes
import com.elveren.thea.android.R
import com.elveren.thea.android.utils.Event

data class PasswordResetRequestUiState(
    val isRequesting : Boolean = false,
    val resetRequestSucceed : Event<Boolean> = Event(false),
    @StringRes val error : Int = R.string.empty,
) {
    /**
     * R.string.empty marks that there is no error, so any other id counts as one.
     */
    val hasError : Boolean
        get() = error != R.string.empty
}
