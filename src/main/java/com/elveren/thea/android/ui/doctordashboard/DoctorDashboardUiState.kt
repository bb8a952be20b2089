/*
 * Holds an immutable snapshot of the doctor dashboard's state: online-status flags, consultation
 * loading, both consultation lists and the error values.
 */
package com.elveren.thea.android.ui.doctordashboard

import com.elveren.thea.android.ui.components.UiConsultation
import com.elveren.thea.common.consultation.Consultation

/**
 * Every field has a default, so the no-argument constructor gives the starting state; error starts
 * as an empty string, not null.
 */
data class DoctorDashboardUiState (
    val onlineStatusChanging : Boolean = false,
    val isDoctorOnline : Boolean = false,
    val loadingConsultations : Boolean = false,
    val consultations : List<Consultation> = emptyList(),
    val uiConsultations : List<UiConsultation> = emptyList(),
    val error: String? = "",
    val consultationsRetrieveError : Int? = null,
)
