/*
 * Holds verification screen state: progress flag, success event, doctor details and an error
 * string resource.
 */
package com.elveren.thea.android.ui.account

import androidx.annotation.StringRes
import com.elveren.thea.android.R
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

data class CodeVerificationUiState(
    val isVerifying: Boolean = false,
    val verificationSucceed: Event<Boolean> = Event(false),
    val doctorBasicInfo: DoctorBasicInfo? = null,
    val selectedDoctor: AvailableDoctor? = null,
    @StringRes
    val error: Int = R.string.empty
) {
    /**
     * R.string.empty marks no error; any other resource ID counts as one.
     */
    val hasError: Boolean get() = error != R.string.empty
}
