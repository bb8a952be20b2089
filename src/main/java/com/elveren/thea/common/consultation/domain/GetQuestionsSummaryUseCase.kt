/*
 * Narrows the repository's stream of all question lists to the list stored under the given key.
 * Each new emission is handled by transformLatest: success with the key present yields that list,
 * and success without it yields an error. Upstream errors keep their throwable, and every other
 * state becomes Pending.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.data.ConsultationSummaryRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class GetQuestionsSummaryUseCase @Inject constructor(
  private val consultationSummaryRepository: ConsultationSummaryRepository,
  private val ioDispatcher: CoroutineDispatcher
) : FlowUseCase<String, List<QuestionWithDetails>>(ioDispatcher) {

  override fun execute(parameter: String): Flow<StateData<List<QuestionWithDetails>>> {
    return consultationSummaryRepository.getQuestions()
      .transformLatest { stateData ->
        when (stateData) {
          is StateData.Success -> {
            // The parameter is used as a map key into the success data, so a wrong or unknown key
            // gives null here.
            val questions = stateData.data[parameter]
            if (questions != null) {
              emit(StateData.Success(questions))
            } else {
              // A missing key is reported as an Error carrying a bare Throwable with no message,
              // not as an empty list.
              emit(StateData.Error(Throwable()))
            }
          }
          is StateData.Error -> emit(StateData.Error(stateData.throwable))
          else -> emit(StateData.Pending)
        }
      }
  }
}
