/*
 * Returns the repository's question-with-details flow unchanged, ignoring the Unit parameter, so
 * all states and their order come directly from ConsultationRepository. The dispatcher is handed
 * to the FlowUseCase base.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.data.ConsultationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class GetQuestionsUseCase @Inject constructor(
  private val consultationRepository: ConsultationRepository,
  private val ioDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<QuestionWithDetails>>(ioDispatcher) {

  override fun execute(parameter: Unit): Flow<StateData<List<QuestionWithDetails>>> {
    return consultationRepository.getQuestionsWithDetails()
  }
}
