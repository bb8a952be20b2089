/*
 * Turns a throwable into a string resource id for the UI. It matches case-insensitive fragments of
 * the exception message against known server error phrases. getErrorResId is the public entry
 * point, and anything unrecognised falls back to the generic error string.
 */
package com.elveren.thea.android.ui

import com.elveren.thea.android.R

class ErrorMapper {
    companion object {
        private fun getMessageId(message: String): Int {
            // Branches are tested top to bottom and the first match wins. A message naming both
            // email address and phone number together with exists therefore maps to the email
            // error.
            return when {
                message.contains("email address", true) && message.contains(
                    "exists",
                    true
                ) -> R.string.error_email_already_exists

                message.contains("phone number", true) && message.contains(
                    "exists",
                    true
                ) -> R.string.error_phone_number_already_exists

                message.contains("No user found with activation key", true) -> {
                    R.string.error_incorrect_activation_code
                }

                message.contains("Doctor with", true) && message.contains(
                    "not found",
                    true
                ) -> R.string.error_missing_doctor_info

                message.contains("Consultation with payment id", true) && message.contains(
                    "could not be found",
                    true
                ) -> R.string.consultation_with_payment_not_found

                else -> R.string.error_generic
            }
        }

        fun getErrorResId(throwable: Throwable): Int {
            // A throwable with a null message skips matching entirely and yields the generic
            // error.
            return throwable.message?.let { getMessageId(it) } ?: R.string.error_generic
        }
    }
}
