/*
 * Loads the patient's consultations for display and keeps the result in a Compose-observable state
 * object. The constructor marks the state as loading; onStart then collects the use case's flow,
 * and every emitted state either replaces both consultation lists or records an error resource id.
 * onStop cancels that collection, so onStart and onStop are meant to be called in pairs.
 * getConsultation reads the raw list kept in the state, so it only finds entries after a
 * successful load.
 */
package com.elveren.thea.android.ui.patient

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.ui.components.UiConsultation
import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.Consultation
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.consultation.domain.GetConsultationsUseCase
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.isSuccess
import com.elveren.thea.common.utils.cancelIfActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.NoSuchElementException
import javax.inject.Inject

class PatientConsultationsViewModel @Inject constructor(
    private val getConsultationsUseCase: GetConsultationsUseCase
) : ViewModel() {

    /**
     * Backed by Compose mutable state so that UI reading uiState recomposes when it is replaced.
     */
    private val uiStateHolder = mutableStateOf(PatientConsultationsUiState())
    /**
     * Only the most recently launched collection is kept here for onStop to cancel.
     */
    private var consultationsJob: Job? = null

    var uiState: PatientConsultationsUiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    init {
        // Set before the first onStart so the screen opens showing loading rather than an empty
        // list.
        uiState = uiState.copy(
            loadingConsultations = true
        )
    }

    fun onStart() {
        consultationsJob = viewModelScope.launch {
            // Any state that is not a success is handled as StateData.Error in the else branch.
            getConsultationsUseCase.invoke(Unit).isNotPending().collect { userConsultationsState ->
                if (userConsultationsState.isSuccess) { // success

                    val consultations = (userConsultationsState as StateData.Success).data
                    val parsedConsultations = consultations.map(asUiConsultation)
                    // The raw list is stored next to the mapped one because getConsultation
                    // searches the raw list, and the earlier error is cleared.
                    uiState = uiState.copy(
                        loadingConsultations = false,
                        consultations = consultations,
                        uiConsultations = parsedConsultations,
                        consultationsRetrieveError = null
                    )

                } else { // get consultations fail

                    // The consultations from a previous success stay in place; only the flag and
                    // the error change.
                    uiState = uiState.copy(
                        loadingConsultations = false,
                        consultationsRetrieveError = ErrorMapper.getErrorResId(
                            (userConsultationsState as StateData.Error).throwable
                        )
                    )

                }
            }
        }
    }

    fun onStop() {
        consultationsJob.cancelIfActive()
    }

    /**
     * The doctor's id, name and image fill the counterpart fields of each list item.
     */
    private val asUiConsultation: (Consultation) -> UiConsultation = {
        with (it.consultationInfo) {
            UiConsultation(
                userId = doctorUserId,
                fullName = getDoctorFullDisplayName(),
                userImageUrl = doctorImageUrl,
                status = status,
                createdAt = createdAt,
                consultationId = consultationId,
                chatRoomId = chatRoomId,
                startedAt = startedAt,
                closedAt = closedAt,
                lastMessage = it.lastMessage,
                lastMessageDate = it.lastMessageDate,
                lastMessageType = it.lastMessageType,
                unreadMessageCount = it.unreadMessageCount
            )
        }
    }

    /**
     * Returns the first match from a linear search and throws NoSuchElementException if nothing
     * matches, for example before any successful load.
     */
    fun getConsultation(consultationId: String): ConsultationInfo {
        uiState.consultations.forEach {
            if (it.consultationInfo.consultationId == consultationId) {
                return it.consultationInfo
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

}
