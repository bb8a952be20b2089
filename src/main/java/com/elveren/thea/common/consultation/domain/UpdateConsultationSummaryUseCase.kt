/*
 * Sends an edited Summary to ConsultationRepository.updateConsultationSummary and returns the
 * Summary the repository gives back, not the input object, and the dispatcher goes to the UseCase
 * base class.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.Summary
import com.elveren.thea.common.consultation.data.ConsultationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateConsultationSummaryUseCase @Inject constructor(
    private val consultationRepository: ConsultationRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<Summary, Summary>(ioDispatcher) {

    override suspend fun execute(parameter: Summary): Summary {
        return consultationRepository.updateConsultationSummary(parameter)
    }
}
