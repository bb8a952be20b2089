/*
 * Holds the patient sign-up form fields, checks them with isValid, and builds SignUpCredentials
 * from them with surrounding whitespace trimmed.
 */
package com.elveren.thea.android.ui.account

import android.util.Patterns
import com.elveren.thea.common.patient.SignUpCredentials

data class PatientSignUpFormUiState(
    var email: String = "",
    var password: String = "",
    var lastName: String = "",
    var phoneNumber: String = "",
){
    private fun isEmailValid(): Boolean {
        // The email must match the platform's email pattern; the emptiness check returns false
        // early for an empty field.
        return  email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isPasswordValid(): Boolean {
        return password.isNotBlank()
    }
    private fun isLastNameValid(): Boolean {
        return lastName.isNotBlank()
    }
    private fun isPhoneNumberValid(): Boolean {
        return phoneNumber.isNotBlank()
    }

    fun isValid() : Boolean {
        return isEmailValid() && isPasswordValid() && isLastNameValid() && isPhoneNumberValid()
    }
    /**
     * Recomputed on each read, passing the phone number before the last name to the constructor.
     */
    val signUpCredentials : SignUpCredentials
        get() = SignUpCredentials(
            email.trim(),
            password.trim(),
            phoneNumber.trim(),
            lastName.trim()
        )
}
