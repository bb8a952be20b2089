/*
 * Holds the consultation request screen's state in one data class with read-only fields.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

/**
 * Only the selected doctor and consultation state have no default, so callers must supply both;
 * getDoctorBasicInfoError defaults to null and openChat to an Event holding null.
 */
data class ConsultationRequestUiState(
    val selectedDoctor: AvailableDoctor,
    val doctorBasicInfo: DoctorBasicInfo? = null,
    val consultationState: ConsultationState,
    val requesting: Boolean = false,
    val openChat: Event<String> = Event(null),
    val loadingDoctorBasicInfo: Boolean = false,
    val getDoctorBasicInfoError: Int? = null
)
