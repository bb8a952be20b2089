/*
 * Immutable state for a login screen: authentication progress, the selected doctor with its loaded
 * basic info, and a string resource id for the error.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.android.R
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class PatientLoginUiState(
    val isAuthenticating: Boolean = false,
    val loginSucceed: Boolean = false,
    val selectedDoctor: AvailableDoctor? = null,
    val doctorBasicInfo: DoctorBasicInfo? = null,
    val loadingDoctorBasicInfo: Boolean = false,
    val isDoctor: Boolean = false,
    val doctorBasicInfoError: Int? = null,
    val error: Int = R.string.empty,
) {
    /**
     * Only the default R.string.empty id means no error, so any other id makes this true.
     */
    val hasError: Boolean
        get() = error != R.string.empty
}
