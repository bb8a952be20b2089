/*
 * Describes the other party in a chat as a serializable value and builds it from consultation and
 * doctor models through extension functions, each fixing whether that party is a doctor.
 */
package com.elveren.thea.android.ui.chat

import com.elveren.thea.android.ui.components.UiConsultation
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.doctor.AvailableDoctor
import java.io.Serializable

class ChatOpponent(
    val name: String,
    val imageUrl: String?,
    val isDoctor: Boolean
) : Serializable

fun UiConsultation.toPatientOpponent() = ChatOpponent(
    name = fullName,
    imageUrl = userImageUrl,
    isDoctor = false
)

/**
 * The name comes from getDoctorFullDisplayName rather than a plain full-name field.
 */
fun ConsultationInfo.toDoctorOpponent() = ChatOpponent(
    name = getDoctorFullDisplayName(),
    imageUrl = doctorImageUrl,
    isDoctor = true
)

/**
 * Reads the same fields as toPatientOpponent and differs only in setting isDoctor to true.
 */
fun UiConsultation.toDoctorOpponent() = ChatOpponent(
    name = fullName,
    imageUrl = userImageUrl,
    isDoctor = true
)

fun AvailableDoctor.toDoctorOpponent() = ChatOpponent(
    name = fullName,
    imageUrl = imageUrl,
    isDoctor = true
)
