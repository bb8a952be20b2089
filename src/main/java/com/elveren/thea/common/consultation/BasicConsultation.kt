/*
 * Holds a consultation's doctor, patient, status, payment and creation time as mutable fields.
 */
package com.elveren.thea.common.consultation

import java.util.Date

data class BasicConsultation(
    var doctorUserId: String,
    var patientUserId: String,
    var status: ConsultationStatus,
    var createdAt: Date,
    var paymentId: String,
    var consultationId: String,
    var isFree: Boolean,
    var chatRoomId: String? = null,
    var startedAt: Date? = null,
    var closedAt: Date? = null
)
