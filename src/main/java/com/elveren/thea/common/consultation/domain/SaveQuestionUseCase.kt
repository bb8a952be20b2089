/*
 * Saves a single question against one consultation by unpacking SaveQuestionParam into
 * ConsultationSummaryRepository.saveQuestion, and the dispatcher is handed to the UseCase base
 * class.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.data.ConsultationSummaryRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SaveQuestionUseCase @Inject constructor(
  private val ioDispatcher: CoroutineDispatcher,
  private val consultationSummaryRepository: ConsultationSummaryRepository
) :
  UseCase<SaveQuestionParam, Unit>(ioDispatcher) {
  override suspend fun execute(parameter: SaveQuestionParam) {
    // The repository call yields Unit, which matches the declared result type.
    return consultationSummaryRepository.saveQuestion(
      parameter.consultationId,
      parameter.question
    )
  }
}
