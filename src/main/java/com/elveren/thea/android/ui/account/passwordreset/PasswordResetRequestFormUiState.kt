/*
 * Holds the email from the reset request form, checks its format and builds the request from it.
 */
package com.elveren.thea.android.ui.account.passwordreset

import android.util.Patterns

import com.elveren.thea.common.account.PasswordResetRequest

data class PasswordResetRequestFormUiState(
    var email : String = ""
) {
    /**
     * The pattern is matched against the untrimmed text, so an address with surrounding spaces is
     * rejected.
     */
    private val isEmailValid : Boolean
        get() = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    val isValid : Boolean
        get() = isEmailValid

    val passwordResetRequest : PasswordResetRequest
        get() = PasswordResetRequest(
            email.trim()
        )
}
