/*
 * Holds a serializable doctor entry and maps it to a DoctorProfile marked available.
 */
package com.elveren.thea.common.doctor

import java.io.Serializable

data class AvailableDoctor (
    val userId: String,
    val firstName: String,
    val lastName: String,
    val speciality: String,
    val imageUrl: String?,
    val hospitalName: String
) : Serializable {
    val displayName: String
        get() {
            return "Dr $lastName"
        }
    /**
     * Puts last name before first name, e.g. lastName Smith, firstName Anna gives Dr Smith Anna.
     */
    val fullName: String
        get() {
            return "Dr $lastName $firstName"
        }
}

fun AvailableDoctor.asDoctorProfile(): DoctorProfile {
    return DoctorProfile(userId, displayName, speciality, hospitalName, imageUrl, isAvailable = true)
}
