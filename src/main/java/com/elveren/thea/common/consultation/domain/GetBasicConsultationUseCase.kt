/*
 * Fetches a basic consultation for the given string key from the repository and returns whatever
 * it gives, including null; the injected dispatcher is handed to the UseCase base.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.data.ConsultationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetBasicConsultationUseCase @Inject constructor(
  private val consultationRepository: ConsultationRepository,
  private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, BasicConsultation?>(ioDispatcher) {

  override suspend fun execute(parameter: String): BasicConsultation? {
    return consultationRepository.getBasicConsultation(parameter)
  }
}
