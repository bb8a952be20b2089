/*
 * Keeps the state of the payment mode screen. The doctor and the doctor info come from the
 * navigation arguments in the saved state. Two callbacks replace either the selected mode or the
 * typed text by copying uiState. Each assignment to this snapshot-backed state makes Compose
 * readers recompose.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.elveren.thea.android.ui.components.PaymentMode
import com.elveren.thea.android.ui.destinations.PaymentModeScreenDestination
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PaymentModeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once when the ViewModel is created.
     */
    private val selectedDoctorArg: AvailableDoctor =
        PaymentModeScreenDestination.argsFrom(savedStateHandle).selectedDoctor

    private val doctorBasicInfoArg: DoctorBasicInfo =
        PaymentModeScreenDestination.argsFrom(savedStateHandle).doctorBasicInfo

    var uiState by mutableStateOf<PaymentModeUiState>(
        PaymentModeUiState(
            selectedDoctor = selectedDoctorArg,
            doctorBasicInfo = doctorBasicInfoArg
        )
    )
        private set

    val onSelectPaymentMode: (PaymentMode) -> Unit = { newPaymentMode ->
        uiState = uiState.copy(paymentMode = newPaymentMode)
    }

    /**
     * Stores the text exactly as typed. Changing the mode copies only paymentMode, so the text
     * survives a switch between modes.
     */
    val onTextValueChange: (String) -> Unit = { newTextValue ->
        uiState = uiState.copy(paymentModeTextValue = newTextValue)
    }
}
