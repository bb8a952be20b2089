/*
 * Asks ConsultationRepository to open a new consultation from a String parameter and returns the
 * BasicConsultation it produces, while the injected dispatcher is handed to the UseCase base
 * class.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.data.ConsultationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RequestConsultationUseCase @Inject constructor(
  private val consultationRepository: ConsultationRepository,
  private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, BasicConsultation>(ioDispatcher) {
  override suspend fun execute(parameter: String): BasicConsultation {
    // No logic is added here, so both the result and any failure come straight from
    // requestNewConsultation.
    return consultationRepository.requestNewConsultation(parameter)
  }
}
