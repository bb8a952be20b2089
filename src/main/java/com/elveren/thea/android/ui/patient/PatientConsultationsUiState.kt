/*
 * Holds the patient consultations screen state: a loading flag, the loaded consultations with
 * their display versions, and an optional error resource id.
 */
package com.elveren.thea.android.ui.patient

import com.elveren.thea.android.ui.components.UiConsultation
import com.elveren.thea.common.consultation.Consultation

data class PatientConsultationsUiState(
    val loadingConsultations: Boolean = false,
    val consultations: List<Consultation> = listOf(),
    val uiConsultations: List<UiConsultation> = listOf(),
    val consultationsRetrieveError: Int? = null
)
