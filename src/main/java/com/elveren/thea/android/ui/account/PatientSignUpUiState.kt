/*
 * Holds sign-up screen state: signing-up progress and outcome, the selected doctor, loading of
 * that doctor's basic info, and error string resources.
 */
package com.elveren.thea.android.ui.account

import androidx.annotation.StringRes
import com.elveren.thea.android.R
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class PatientSignUpUiState(
	val isSigningUp: Boolean = false,
	val signUpSucceed: Event<Boolean> = Event(false),
	val doctorBasicInfo: DoctorBasicInfo? = null,
	val selectedDoctor: AvailableDoctor? = null,
	val loadingDoctorBasicInfo: Boolean = false,
	@StringRes val doctorBasicInfoError: Int? = null,
	@StringRes val error: Int = R.string.empty
) {
	/**
	 * R.string.empty stands for no error, so any other resource id counts as an error.
	 */
	val hasError: Boolean
		get() = error != R.string.empty
}
