/*
 * Navigation arguments for the patient sign-up screen; the selected doctor may be null.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.common.doctor.AvailableDoctor

data class PatientSignupScreenNavArgs(
	val selectedDoctor: AvailableDoctor?
)
