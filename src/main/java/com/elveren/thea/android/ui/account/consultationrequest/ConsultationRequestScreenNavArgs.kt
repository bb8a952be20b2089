/*
 * Carries the chosen doctor and its optional basic info as arguments into the consultation request
 * screen.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class ConsultationRequestScreenNavArgs(
    val selectedDoctor: AvailableDoctor,
    val doctorBasicInfo: DoctorBasicInfo?
)
