/*
 * Holds the doctor dashboard screen state and keeps it current from the use cases. On creation it
 * looks up whether the doctor is online, the toggle lambda switches that status, and onStart and
 * onStop start and cancel collection of the consultation list. All state is one
 * DoctorDashboardUiState, replaced by copy on each change so readers of uiState see each update.
 * Work runs in viewModelScope and ends when the ViewModel is cleared.
 */
package com.elveren.thea.android.ui.doctordashboard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.ui.components.UiConsultation
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.domain.IsDoctorOnlineUseCase
import com.elveren.thea.common.account.domain.SwitchDoctorOfflineUseCase
import com.elveren.thea.common.account.domain.SwitchDoctorOnlineUseCase
import com.elveren.thea.common.consultation.Consultation
import com.elveren.thea.common.consultation.domain.GetConsultationsUseCase
import com.elveren.thea.common.isError
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.isSuccess
import com.elveren.thea.common.successOr
import com.elveren.thea.common.utils.cancelIfActive
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DoctorDashboardViewModel @Inject constructor(
    private val isDoctorOnlineUseCase: IsDoctorOnlineUseCase,
    private val switchDoctorOnlineUseCase: SwitchDoctorOnlineUseCase,
    private val switchDoctorOfflineUseCase: SwitchDoctorOfflineUseCase,
    private val getConsultationsUseCase: GetConsultationsUseCase
) : ViewModel() {

    /**
     * Compose state behind uiState, so a composable reading uiState recomposes on each assignment;
     * only this class can assign it.
     */
    private val uiStateHolder = mutableStateOf(DoctorDashboardUiState())
    var uiState: DoctorDashboardUiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    /**
     * Kept so onStop can cancel the collection; null until onStart runs.
     */
    private var doctorConsultationsJob: Job? = null

    init {
        // onlineStatusChanging is cleared when the lookup below finishes, but loadingConsultations
        // is cleared only once onStart's collection delivers a state.
        uiState = uiState.copy(onlineStatusChanging = true, loadingConsultations = true)
        viewModelScope.launch {
            // A failed lookup falls back to false, so the doctor is shown offline.
            val isDoctorOnline = isDoctorOnlineUseCase(Unit).successOr(false)
            uiState = uiState.copy(
                onlineStatusChanging = false,
                isDoctorOnline = isDoctorOnline
            )
        }
    }

    // Toggles the current availability; on failure the previous value is kept.
    val onAvailabilityChange: (Boolean) -> Unit = {
        viewModelScope.launch {
            uiState = uiState.copy(onlineStatusChanging = true)
            // Requests the opposite of the shown status: offline asks to go online, online asks to
            // go offline.
            val switchResult = if (!uiState.isDoctorOnline) {
                switchDoctorOnlineUseCase(Unit)
            } else {
                switchDoctorOfflineUseCase(Unit)
            }

            // Example: shown offline (false) and the switch succeeds gives true; if it fails,
            // false is kept.
            val availabilityState = if (switchResult.isError) {
                uiState.isDoctorOnline
            } else {
                !uiState.isDoctorOnline
            }
            uiState = uiState.copy(
                onlineStatusChanging = false,
                isDoctorOnline = availabilityState
            )
        }
    }

    fun onStart() {
        doctorConsultationsJob =
            getConsultationsUseCase(Unit).isNotPending().onEach { state ->
                when {
                    // Any state that is not a success falls to the else branch, which casts it to
                    // StateData.Error.
                    state.isSuccess -> {
                        val consultations = (state as StateData.Success<List<Consultation>>).data
                        uiState = uiState.copy(
                            loadingConsultations = false,
                            consultations = consultations,
                            uiConsultations = consultations.map(asUiConsultation),
                            consultationsRetrieveError = null
                        )
                    }

                    else -> {
                        uiState = uiState.copy(
                            loadingConsultations = false,
                            consultationsRetrieveError = ErrorMapper.getErrorResId((state as StateData.Error).throwable)
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun onStop() {
        doctorConsultationsJob.cancelIfActive()
    }

    /**
     * Copies a Consultation's consultationInfo fields and last-message fields into one
     * UiConsultation, passed by position in constructor order. Only onStart uses it, after
     * construction, so it is initialized by then; the init block runs before this property exists.
     */
    private val asUiConsultation: (Consultation) -> UiConsultation = {
        val consultationInfo = it.consultationInfo
        UiConsultation(
            consultationInfo.patientUserId,
            consultationInfo.getPatientFullName(),
            consultationInfo.patientImageUrl,
            consultationInfo.status,
            consultationInfo.createdAt,
            consultationInfo.consultationId,
            consultationInfo.chatRoomId,
            consultationInfo.startedAt,
            consultationInfo.closedAt,
            it.lastMessage,
            it.lastMessageDate,
            it.lastMessageType,
            it.unreadMessageCount
        )
    }
}
