/*
 * Holds immutable login screen state, where hasError is true whenever error points to any string
 * resource other than R.string.empty.
 */
package com.elveren.thea.android.ui.doctorlogin

import androidx.annotation.StringRes
import com.elveren.thea.android.R
import com.elveren.thea.android.utils.Event

data class DoctorLoginUiState(
    val isAuthenticating: Boolean = false,
    val loginSucceed: Event<Boolean> = Event(false),
    @StringRes val error: Int = R.string.empty,
    val isDoctor: Boolean = false
) {
    val hasError: Boolean
        get() = error != R.string.empty
}
