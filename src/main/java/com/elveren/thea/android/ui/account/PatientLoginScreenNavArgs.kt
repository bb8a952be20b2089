/*
 * Holds the nullable AvailableDoctor passed as a navigation argument.
 */
package com.elveren.thea.android.ui.account

import com.elveren.thea.common.doctor.AvailableDoctor

data class PatientLoginScreenNavArgs(val selectedDoctor: AvailableDoctor?)
