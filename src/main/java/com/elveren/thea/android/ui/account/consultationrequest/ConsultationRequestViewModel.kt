/*
 * Runs the screen where the user requests a consultation with a chosen doctor and then pays for
 * it. Navigation arguments seed a Compose-observed UI state. On creation it loads any existing
 * consultation with that doctor, and also fetches the doctor's info when none was passed in. The
 * initial load, sendRequest and verifyPayment all pass their result through
 * parseConsultationStatus, so they share and overwrite the same consultationState. The
 * payment-verification job is kept so the screen can cancel it.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.ui.destinations.ConsultationRequestScreenDestination
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.ConsultationStatus
import com.elveren.thea.common.consultation.domain.GetBasicConsultationUseCase
import com.elveren.thea.common.consultation.domain.RequestConsultationUseCase
import com.elveren.thea.common.consultation.domain.VerifyConsultationPaymentUseCase
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase
import com.elveren.thea.common.utils.cancelIfActive
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ConsultationRequestViewModel @Inject constructor(
    private val requestConsultationUseCase: RequestConsultationUseCase,
    private val getDoctorBasicInfoUseCase: GetDoctorBasicInfoUseCase,
    getBasicConsultationUseCase: GetBasicConsultationUseCase,
    verifyConsultationPaymentUseCase: VerifyConsultationPaymentUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val selectedDoctorArg: AvailableDoctor =
        ConsultationRequestScreenDestination.argsFrom(savedStateHandle).selectedDoctor

    /**
     * Null when the caller passed no doctor info, which makes init fetch it.
     */
    private val doctorBasicInfoArg: DoctorBasicInfo? =
        ConsultationRequestScreenDestination.argsFrom(savedStateHandle).doctorBasicInfo

    /**
     * Writing to this state holder lets Compose observe each uiState assignment. The state starts
     * as Pending until the first consultation lookup returns.
     */
    private val uiStateHolder = mutableStateOf(
        ConsultationRequestUiState(
            selectedDoctor = selectedDoctorArg,
            doctorBasicInfo = doctorBasicInfoArg,
            consultationState = ConsultationState.Pending,
        )
    )

    var uiState: ConsultationRequestUiState
        get() = uiStateHolder.value
        private set(state) {
            uiStateHolder.value = state
        }

    /**
     * Replaced on every verifyPayment call and read only by stopPaymentVerification.
     */
    private var paymentVerificationJob: Job? = null

    init {

        if (doctorBasicInfoArg == null) {
            getDoctorBasicInfo()
        }

        // Runs alongside getDoctorBasicInfo. uiState is read only after the lookup returns, so the
        // copy keeps fields the other coroutine set in the meantime.
        viewModelScope.launch {
            val result = getBasicConsultationUseCase.invoke(
                parameter = selectedDoctorArg.userId,
            )
            uiState = parseConsultationStatus(result, uiState)
        }
    }


    val sendRequest: (doctorUserId: String) -> Unit = { doctorUserId ->
        viewModelScope.launch {
            // The requesting flag is set only for the duration of the network call.
            uiState = uiState.copy(requesting = true)

            val consultationResult = requestConsultationUseCase.invoke(parameter = doctorUserId)
            // The flag is cleared before the result is parsed, so it resets on both success and
            // error.
            uiState = uiState.copy(requesting = false)
            uiState = parseConsultationStatus(consultationResult, uiState)
        }
    }

    val verifyPayment: (paymentId: String) -> Unit = { paymentId ->
        paymentVerificationJob = viewModelScope.launch {
            // Verifying is shown until the result arrives. For example, a CANCELLED consultation
            // replaces it with PaymentFailed.
            uiState = uiState.copy(consultationState = ConsultationState.Verifying)
            val result = verifyConsultationPaymentUseCase.invoke(parameter = paymentId)
            uiState = parseConsultationStatus(result, uiState)
        }
    }

    fun getDoctorBasicInfo() {
        viewModelScope.launch {
            uiState = uiState.copy(loadingDoctorBasicInfo = true)

            val result = getDoctorBasicInfoUseCase.invoke(selectedDoctorArg.userId)

            val doctorBasicInfo: DoctorBasicInfo?
            val errorRes: Int?
            if (result is StateData.Success) {
                doctorBasicInfo = result.data
                errorRes = null
            } else {
                // Any result that is not Success is cast to Error here.
                errorRes = ErrorMapper.getErrorResId((result as StateData.Error).throwable)
                doctorBasicInfo = null
            }

            // On failure this clears doctorBasicInfo. On success it clears any previous error, so
            // a retry through this public method removes a stale message.
            uiState = uiState.copy(
                doctorBasicInfo = doctorBasicInfo,
                loadingDoctorBasicInfo = false,
                getDoctorBasicInfoError = errorRes,
            )
        }
    }

    fun stopPaymentVerification() {
        paymentVerificationJob.cancelIfActive()
    }

    /**
     * The uiState parameter shadows the property, so every branch copies the snapshot the caller
     * passed in. A successful null consultation falls through to NotFound.
     */
    private fun parseConsultationStatus(
        consultationStateData: StateData<BasicConsultation?>,
        uiState: ConsultationRequestUiState,
    ): ConsultationRequestUiState {

        if (consultationStateData is StateData.Success) {
            val consultation = consultationStateData.data
            if (consultation != null) {
                return when (consultation.status) {
                    // A free consultation needs only its id, for example
                    // SuccessPaymentFree(consultationId). A paid one carries the whole
                    // BasicConsultation.
                    ConsultationStatus.PENDING_ACCEPTANCE -> uiState.copy(
                        consultationState = if (consultation.isFree) ConsultationState.SuccessPaymentFree(
                            consultationId = consultation.consultationId
                        )
                        else ConsultationState.Success(
                            basicConsultation = consultation,
                        )
                    )

                    // A cancelled consultation is shown as a payment failure with fixed text
                    // rather than a resource id.
                    ConsultationStatus.CANCELLED -> uiState.copy(
                        consultationState = ConsultationState.PaymentFailed(
                            error = "Payment failed"
                        )
                    )

                    // CREATED means payment is still due, so the paymentId is handed to the
                    // screen.
                    ConsultationStatus.CREATED -> uiState.copy(
                        consultationState = ConsultationState.Initiated(
                            paymentId = consultation.paymentId
                        )
                    )

                    // This keeps consultationState unchanged and only sets a one-time Event
                    // carrying the consultation id.
                    ConsultationStatus.IN_PROGRESS -> uiState.copy(
                        openChat = Event(consultation.consultationId)
                    )

                    else -> uiState.copy(consultationState = ConsultationState.Unexpected)
                }
            }
        } else {
            // As in getDoctorBasicInfo, a non-Success result is cast to Error, and its throwable
            // is mapped to a string resource id.
            val error = consultationStateData as StateData.Error
            val errorResId = ErrorMapper.getErrorResId(error.throwable)
            return uiState.copy(consultationState = ConsultationState.Error(errorResId))
        }

        // A successful response without a consultation means none exists yet
        return uiState.copy(consultationState = ConsultationState.NotFound)
    }
}
