/*
 * Groups one consultation's doctor and patient details, payment and chat identifiers, status and
 * timestamps into a single data class value.
 */
package com.elveren.thea.common.consultation

import java.util.Date

/**
 * Only isFree is a var, so reassigning it changes equals and hashCode results; startedAt and
 * closedAt default to null when callers omit them.
 */
data class ConsultationBaseInfo(
    val paymentId: String,
    val doctorUserId: String,
    val doctorFirstName: String,
    val doctorLastName: String,
    val doctorSpeciality: String?,
    val doctorHospitalId: String?,
    val doctorHospitalName: String?,
    val doctorHospitalBannerUrl: String?,
    val doctorImageUrl: String?,
    val patientUserId: String,
    val patientChatId: String,
    val patientFirstName: String,
    val patientLastName: String,
    val patientImageUrl: String?,
    val status: ConsultationStatus,
    val createdAt: Date,
    val consultationId: String,
    var isFree: Boolean,
    val chatRoomId: String?,
    val startedAt: Date? = null,
    val closedAt: Date? = null
)
