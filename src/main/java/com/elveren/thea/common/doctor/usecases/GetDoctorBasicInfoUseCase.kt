/*
 * Wraps the DoctorRepository lookup as a UseCase that takes a user id string and yields
 * DoctorBasicInfo, passing the io dispatcher to the base class.
 */
package com.elveren.thea.common.doctor.usecases

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.elveren.thea.common.doctor.data.DoctorRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetDoctorBasicInfoUseCase @Inject constructor(
    private val doctorRepository: DoctorRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, DoctorBasicInfo>(ioDispatcher) {

    /**
     * The parameter is the user id, forwarded unchanged to the repository.
     */
    override suspend fun execute(parameter: String) = doctorRepository.getDoctorBasicInfo(parameter)
}
