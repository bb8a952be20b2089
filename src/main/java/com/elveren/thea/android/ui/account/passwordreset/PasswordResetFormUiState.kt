/*
 * Holds the editable fields of the password reset form. From them it works out whether the form
 * can be submitted and builds the request to send.
 */
package com.elveren.thea.android.ui.account.passwordreset

import com.elveren.thea.common.account.PasswordReset

data class PasswordResetFormUiState(
    var resetKey : String = "",
    var password : String = "",
    var confirmationPassword : String = ""
) {
    /**
     * The isNotEmpty check is already covered by the length test. Any six characters pass, spaces
     * included, so "12 4ab" is valid.
     */
    private val isResetKeyValid : Boolean
        get() = resetKey.isNotEmpty() && resetKey.length == 6

    private val isPasswordValid : Boolean
        get() = password.isNotBlank()

    private val isConfirmationPasswordValid : Boolean
        get() = confirmationPassword.isNotBlank()

    /**
     * Compares the exact strings, so a trailing space in only one field makes them differ.
     */
    private val arePasswordIdentical : Boolean
        get() = password == confirmationPassword

    val isValid : Boolean
        get() = isResetKeyValid && isPasswordValid && isConfirmationPasswordValid && arePasswordIdentical

    /**
     * Builds a new PasswordReset on each read and leaves out the confirmation password.
     */
    val passwordReset : PasswordReset
        get() = PasswordReset(
            resetKey,
            password
        )
}
