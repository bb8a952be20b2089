/*
 * Holds login screen state: loading flags, the chosen doctor and its basic info, a login result
 * event and an error string resource.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.android.R
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class LoginUiState(
    val isAuthenticating: Boolean = false,
    val loginSucceed: Event<Pair<Boolean, Boolean>> = Event(false to false),
    val selectedDoctor: AvailableDoctor? = null,
    val doctorBasicInfo: DoctorBasicInfo? = null,
    val loadingDoctorBasicInfo: Boolean = false,
    val error: Int = R.string.empty
) {
    /**
     * Reports no error only while error still equals the R.string.empty default.
     */
    val hasError
        get() = error != R.string.empty
}
