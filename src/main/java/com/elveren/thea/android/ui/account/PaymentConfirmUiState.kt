/*
 * Payment confirmation screen state, holding the same non-null doctor and basic info as its
 * navigation arguments.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class PaymentConfirmUiState(
	val selectedDoctor: AvailableDoctor,
	val doctorBasicInfo: DoctorBasicInfo,
)
