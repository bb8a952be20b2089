/*
 * Drives activation of a patient account from a verification code. Navigation arguments seed the
 * screen state with doctor details. onVerificationCodeChange updates the form state as the user
 * types, and activateAccount submits the trimmed code to the activation use case inside
 * viewModelScope. parseResult folds the use case result into a new screen state. Both states live
 * in Compose mutable state, so screens that read them recompose on each assignment.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.ui.destinations.CodeVerificationScreenDestination
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.StateData
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.elveren.thea.common.patient.domain.ActivatePatientAccountUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

class CodeVerificationViewModel @Inject constructor(
    private val activatePatientAccountUseCase: ActivatePatientAccountUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val selectedDoctorArg: AvailableDoctor? =
        CodeVerificationScreenDestination.argsFrom(savedStateHandle).selectedDoctor
    private val doctorBasicInfoArg: DoctorBasicInfo? =
        CodeVerificationScreenDestination.argsFrom(savedStateHandle).doctorBasicInfo

    private val uiStateHolder = mutableStateOf(CodeVerificationUiState())
    var uiState: CodeVerificationUiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    private val codeVerificationFormUiStateHolder = mutableStateOf(CodeVerificationFormUiState())
    var codeVerificationFormUiState: CodeVerificationFormUiState
        get() = codeVerificationFormUiStateHolder.value
        private set(value) {
            codeVerificationFormUiStateHolder.value = value
        }

    /**
     * Only non-null arguments are copied in; otherwise the null defaults of
     * CodeVerificationUiState remain.
     */
    init {
        if (selectedDoctorArg != null) {
            uiState = uiState.copy(selectedDoctor = selectedDoctorArg)
        }
        if (doctorBasicInfoArg != null) {
            uiState = uiState.copy(doctorBasicInfo = doctorBasicInfoArg)
        }
    }

    /**
     * Replaces the form state on every keystroke; the raw text is kept, and trimming happens only
     * when code is read.
     */
    val onVerificationCodeChange: (String) -> Unit = { newVerificationCode ->
        codeVerificationFormUiState = codeVerificationFormUiState.copy(
            verificationCode = newVerificationCode
        )
    }

    /**
     * The code is read before the coroutine starts, so edits made after tapping do not change what
     * is submitted.
     */
    val activateAccount: () -> Unit = {
        val code = codeVerificationFormUiState.code

        viewModelScope.launch {
            // Clearing the error here hides a previous failure while the new request runs.
            uiState = uiState.copy(isVerifying = true, error = R.string.empty)
            val data = activatePatientAccountUseCase.invoke(code)

            uiState = parseResult(data)
        }
    }

    /**
     * Starts from the current uiState so the doctor fields survive; for example, Error yields
     * isVerifying false, verificationSucceed Event(false) and the mapped message.
     */
    private fun parseResult(result: StateData<Unit>): CodeVerificationUiState {
        var isVerifying = false
        var verificationSucceed = false
        var error = R.string.empty

        when (result) {
            is StateData.Success -> {
                verificationSucceed = true
            }

            is StateData.Error -> {
                error = ErrorMapper.getErrorResId(result.throwable)
            }

            is StateData.Pending -> {
                // Pending keeps the progress flag on and leaves error at R.string.empty.
                isVerifying = true
            }
        }

        return uiState.copy(
            verificationSucceed = Event(verificationSucceed),
            isVerifying = isVerifying,
            error = error
        )
    }
}
