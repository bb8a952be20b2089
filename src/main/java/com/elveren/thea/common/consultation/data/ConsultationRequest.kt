/*
 * An immutable data holder carrying a single doctorUserId string.
 */
package com.elveren.thea.common.consultation.data

data class ConsultationRequest(
    val doctorUserId: String
)
