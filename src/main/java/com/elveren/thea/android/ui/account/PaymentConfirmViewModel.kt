/*
 * Holds the state for the payment confirmation screen. The selected doctor and the doctor info are
 * read from the navigation arguments in the saved state and stay fixed. A separate form state
 * holds the phone number. On creation, the ViewModel collects the current authenticated user and
 * copies that user's phone number into the form on each success. After that, the user's edits
 * arrive through onPhoneNumberChange.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.ui.destinations.PaymentConfirmScreenDestination
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentConfirmViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    currentAuthUserUseCase: CurrentAuthUserUseCase
) : ViewModel() {
    /**
     * Read from the saved state once at construction, so the doctor shown cannot change for this
     * ViewModel's lifetime.
     */
    private val selectedDoctorArg: AvailableDoctor =
        PaymentConfirmScreenDestination.argsFrom(savedStateHandle).selectedDoctor

    private val doctorBasicInfoArg: DoctorBasicInfo =
        PaymentConfirmScreenDestination.argsFrom(savedStateHandle).doctorBasicInfo

    /**
     * Backed by Compose snapshot state, so screens reading it recompose whenever a new copy is
     * assigned. The private setter keeps all writes inside this class.
     */
    var uiState by mutableStateOf<PaymentConfirmUiState>(
        PaymentConfirmUiState(
            selectedDoctor = selectedDoctorArg, doctorBasicInfo = doctorBasicInfoArg
        )
    )
        private set
    var paymentConfirmFormUiState by mutableStateOf<PaymentConfirmFormUiState>(
        PaymentConfirmFormUiState()
    )
        private set

    init {
        uiState = uiState.copy(
            selectedDoctor = selectedDoctorArg,
            doctorBasicInfo = doctorBasicInfoArg
        )

        // Prefill the phone number from the authenticated user
        viewModelScope.launch {
            // States other than Success are ignored and leave the form as it was. A later Success
            // still overwrites any number the user has typed.
            currentAuthUserUseCase(Unit).collect { data ->
                when (data) {
                    is StateData.Success -> {
                        paymentConfirmFormUiState = paymentConfirmFormUiState.copy(
                            phoneNumber = data.data.phoneNumber!!
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    val onPhoneNumberChange: (String) -> Unit = { newPhoneNumber ->
        paymentConfirmFormUiState = paymentConfirmFormUiState.copy(phoneNumber = newPhoneNumber)
    }

    val proceedPayment: () -> Unit = {

    }
}
