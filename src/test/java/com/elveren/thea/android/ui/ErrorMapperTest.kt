/*
 * Checks ErrorMapper.getErrorResId, which picks a string resource from a throwable's message. Five
 * exact backend details each map to their own error string. Near matches with other wording, and a
 * null message, fall back to error_generic. resIdOf wraps every message in a plain Exception.
 */
package com.elveren.thea.android.ui

import com.elveren.thea.android.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The details are those the backend stand-in sends, as the app sees them in the throwable's
 * message.
 */
class ErrorMapperTest {

    private fun resIdOf(message: String?) = ErrorMapper.getErrorResId(Exception(message))

    @Test
    fun backendDetailsMapToTheirMessages() {
        assertEquals(R.string.error_email_already_exists, resIdOf("A user with this email address already exists"))
        assertEquals(R.string.error_phone_number_already_exists, resIdOf("A user with this phone number already exists"))
        assertEquals(R.string.error_incorrect_activation_code, resIdOf("No user found with activation key 123456"))
        assertEquals(R.string.error_missing_doctor_info, resIdOf("Doctor with user id d-1 not found"))
        assertEquals(
            R.string.consultation_with_payment_not_found,
            resIdOf("Consultation with payment id pay-1 could not be found")
        )
    }

    @Test
    fun otherDetailsAndNoMessageGiveTheGenericError() {
        // Close to the "already exists" email detail, but this wording has no message of its own.
        assertEquals(R.string.error_generic, resIdOf("No user registered with this email address"))
        // Only the payment-id form of the "could not be found" detail is mapped.
        assertEquals(R.string.error_generic, resIdOf("Consultation with id c-1 could not be found"))
        assertEquals(R.string.error_generic, resIdOf(null))
    }
}
