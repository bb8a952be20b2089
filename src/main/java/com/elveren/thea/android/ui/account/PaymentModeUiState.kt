/*
 * Immutable payment mode screen state. ORANGE_MONEY is preselected, and the entered text stays
 * null until the user types.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.android.ui.components.PaymentMode
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class PaymentModeUiState(
    val selectedDoctor: AvailableDoctor,
    val doctorBasicInfo: DoctorBasicInfo,
    val paymentMode: PaymentMode = PaymentMode.ORANGE_MONEY,
    val paymentModeTextValue: String? = null,
)
