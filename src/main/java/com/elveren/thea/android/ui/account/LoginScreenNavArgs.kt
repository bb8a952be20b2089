/*
 * Carries the optional chosen doctor into the login screen, null when none is passed.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.common.doctor.AvailableDoctor

data class LoginScreenNavArgs(val selectedDoctor: AvailableDoctor?)
