/*
 * Summarizes a doctor; badge count and availability default to null when not supplied.
 */
package com.elveren.thea.common.doctor

data class DoctorProfile(
    val userId: String,
    val displayName: String,
    val speciality: String,
    val hospitalName: String,
    val imageUrl: String?,
    val topBadgeCount: Int? = null,
    val isAvailable: Boolean? = null
)
