/*
 * Fetches consultation info for the given string key straight from the repository, with no
 * mapping, and hands the injected dispatcher to the UseCase base class.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.consultation.data.ConsultationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetConsultationUseCase @Inject constructor(
  private val consultationRepository: ConsultationRepository,
  private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, ConsultationInfo>(ioDispatcher) {

  override suspend fun execute(parameter: String): ConsultationInfo {
    return consultationRepository.getConsultation(parameter)
  }
}
