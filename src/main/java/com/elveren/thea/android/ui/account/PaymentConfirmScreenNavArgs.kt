/*
 * Navigation arguments for payment confirmation; both the selected doctor and its basic info are
 * required.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class PaymentConfirmScreenNavArgs(
	val selectedDoctor: AvailableDoctor,
	val doctorBasicInfo: DoctorBasicInfo
)
