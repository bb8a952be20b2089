/*
 * Holds the login form's email and password, checks both before submission, and builds credentials
 * with the email trimmed.
 */
package com.elveren.thea.android.ui.forms

import android.util.Patterns
import com.elveren.thea.common.account.Credentials

data class LoginFormUiState(
    var email: String = "",
    var password: String = ""
) {
    private fun isEmailValid(): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
    }

    private fun isPasswordValid(): Boolean {
        return password.isNotBlank()
    }

    val isValid: Boolean
        get() = isEmailValid() && isPasswordValid()

    val loginCredentials: Credentials
        get() = Credentials(email.trim(), password)
}
