/*
 * Holds the home screen state: login and doctor flags, a loading flag, consultations, available
 * doctors and an optional error value.
 */
package com.elveren.thea.android.ui.home

import com.elveren.thea.common.consultation.Consultation
import com.elveren.thea.common.consultation.asDoctorProfile
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.asDoctorProfile
import com.elveren.thea.common.doctor.DoctorProfile

/**
 * Every field has a default, so an empty constructor gives the initial state.
 */
data class HomeUiState(
    val isUserLoggedIn: Boolean = false,
    val isDoctor: Boolean = false,
    val loadingDoctors: Boolean = false,
    val activeConsultations: List<Consultation> = emptyList(),
    val availableDoctors: List<AvailableDoctor> = emptyList(),
    val doctorsLoadingError: Int? = null
) {

    /**
     * Computed again on every read by mapping each consultation, so the result is never cached.
     */
    val activeConsultationsAsDoctorProfiles: List<DoctorProfile>
        get() = activeConsultations.map { it.asDoctorProfile() }

    /**
     * Maps the available doctors to profiles in list order, and an empty list gives an empty
     * result.
     */
    val availableDoctorsAsDoctorProfiles: List<DoctorProfile>
        get() = availableDoctors.map { it.asDoctorProfile() }
}
