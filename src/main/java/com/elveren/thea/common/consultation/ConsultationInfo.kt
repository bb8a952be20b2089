/*
 * Holds one consultation's payment, doctor, patient and status data as a serializable value, built
 * either field by field or copied from a ConsultationBaseInfo. Status flags and name formatters
 * read these fields to give derived values. An extension turns a Consultation's info into a
 * DoctorProfile that also carries its unread message count.
 */
package com.elveren.thea.common.consultation

import com.elveren.thea.common.doctor.DoctorProfile
import java.io.Serializable
import java.util.Date

data class ConsultationInfo(
    // Payment
    val paymentId: String,

    // Doctor
    val doctorUserId: String,
    val doctorFirstName: String,
    val doctorLastName: String,
    val doctorSpeciality: String?,
    val doctorHospitalId: String?,
    val doctorHospitalName: String?,
    val doctorHospitalBannerUrl: String?,
    val doctorImageUrl: String?,

    // Patient
    val patientUserId: String,
    val patientChatId: String,
    val patientFirstName: String,
    val patientLastName: String,
    val patientImageUrl: String?,

    // Consultation
    val status: ConsultationStatus,
    val createdAt: Date,
    val consultationId: String,
    var isFree: Boolean,
    val chatRoomId: String,
    val startedAt: Date? = null,
    val closedAt: Date? = null
) : Serializable {
    /**
     * Copies each ConsultationBaseInfo field by position in declaration order, so reordering the
     * primary constructor's parameters would silently swap same-typed String arguments.
     */
    constructor(consultationBaseInfo: ConsultationBaseInfo) :
            this(
                consultationBaseInfo.paymentId,

                consultationBaseInfo.doctorUserId,
                consultationBaseInfo.doctorFirstName,
                consultationBaseInfo.doctorLastName,
                consultationBaseInfo.doctorSpeciality,
                consultationBaseInfo.doctorHospitalId,
                consultationBaseInfo.doctorHospitalName,
                consultationBaseInfo.doctorHospitalBannerUrl,
                consultationBaseInfo.doctorImageUrl,

                consultationBaseInfo.patientUserId,
                consultationBaseInfo.patientChatId,
                consultationBaseInfo.patientFirstName,
                consultationBaseInfo.patientLastName,
                consultationBaseInfo.patientImageUrl,

                consultationBaseInfo.status,
                consultationBaseInfo.createdAt,
                consultationBaseInfo.consultationId,
                consultationBaseInfo.isFree,
                consultationBaseInfo.chatRoomId ?: "abc",
                consultationBaseInfo.startedAt,
                consultationBaseInfo.closedAt
            )

    /**
     * True for the same two statuses as ConsultationStatus.activeStatuses, so CREATED and
     * CONFIRMED count as neither active nor closed.
     */
    val active: Boolean
        get() = (status == ConsultationStatus.PENDING_ACCEPTANCE || status == ConsultationStatus.IN_PROGRESS)
    val isClosed: Boolean
        get() = status == ConsultationStatus.CLOSED

    /**
     * trim removes only outer spaces, so an empty first name with last name "Lee" gives "Lee"
     * rather than " Lee".
     */
    fun getPatientFullName() = "$patientFirstName $patientLastName".trim()

    fun getDoctorFullName() = "$doctorFirstName $doctorLastName".trim()
    fun getDisplayName() = "Dr $doctorLastName"
    fun getDoctorFullDisplayName() = "Dr $doctorFirstName $doctorLastName".trim()
}

/**
 * Throws NullPointerException when doctorSpeciality or doctorHospitalName is null, and passes the
 * short "Dr" form of the name.
 */
fun Consultation.asDoctorProfile(): DoctorProfile = DoctorProfile(
    consultationInfo.doctorUserId,
    consultationInfo.getDisplayName(),
    consultationInfo.doctorSpeciality!!,
    consultationInfo.doctorHospitalName!!,
    consultationInfo.doctorImageUrl,
    unreadMessageCount
)
