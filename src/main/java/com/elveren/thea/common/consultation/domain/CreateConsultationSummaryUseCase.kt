/*
 * Creates a consultation summary by passing it to the repository and returning the summary that
 * comes back, with the injected dispatcher handed to the UseCase base class that wraps the call.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.Summary
import com.elveren.thea.common.consultation.data.ConsultationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class CreateConsultationSummaryUseCase @Inject constructor(
    private val consultationRepository: ConsultationRepository,
    private val ioDispatcher: CoroutineDispatcher
) :
    UseCase<Summary, Summary>(ioDispatcher) {
    override suspend fun execute(parameter: Summary): Summary {
        // The returned summary is the repository's result, not the parameter passed in.
        return consultationRepository.createConsultationSummary(parameter)
    }
}
