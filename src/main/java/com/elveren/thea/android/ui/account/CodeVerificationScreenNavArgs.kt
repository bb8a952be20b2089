/*
 * Carries the optional selected doctor and doctor info passed when navigating to code
 * verification.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class CodeVerificationScreenNavArgs(
    val selectedDoctor: AvailableDoctor?,
    val doctorBasicInfo: DoctorBasicInfo?
)
