/*
 * Declares a parameterless stream of StateData-wrapped lists of available doctors.
 */
package com.elveren.thea.common.doctor.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.doctor.AvailableDoctor
import kotlinx.coroutines.flow.Flow

interface OnlineDoctorsDataSource {

    fun getOnlineDoctors(): Flow<StateData<List<AvailableDoctor>>>
}
