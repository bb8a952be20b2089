/*
 * Exposes the online-doctors stream as a parameterless FlowUseCase and hands the io dispatcher to
 * the base class.
 */
package com.elveren.thea.common.doctor.usecases

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.data.OnlineDoctorsDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetAvailableDoctorsUseCase @Inject constructor(
    private val onlineDoctorsDataSource: OnlineDoctorsDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<AvailableDoctor>>(ioDispatcher) {

    /**
     * Returns the data source's flow as is and adds no mapping or filtering of its own.
     */
    override fun execute(parameter: Unit) = onlineDoctorsDataSource.getOnlineDoctors()
}
