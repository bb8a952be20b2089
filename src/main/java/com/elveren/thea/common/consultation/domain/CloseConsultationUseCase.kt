/*
 * Closes a consultation by passing its id to the repository, with the injected dispatcher given to
 * the UseCase base class; nothing is returned, so failure shows only as an error.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.data.ConsultationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class CloseConsultationUseCase @Inject constructor(
    private val consultationRepository: ConsultationRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, Unit>(ioDispatcher) {
    override suspend fun execute(parameter: String) {
        consultationRepository.closeConsultation(parameter)
    }
}
