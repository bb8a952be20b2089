/*
 * Navigation arguments that carry the chosen doctor and its basic info to the payment mode screen.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class PaymentModeScreenNavArgs(
    val selectedDoctor: AvailableDoctor,
    val doctorBasicInfo: DoctorBasicInfo,
)
