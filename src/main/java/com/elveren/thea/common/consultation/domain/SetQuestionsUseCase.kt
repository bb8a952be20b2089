/*
 * Hands a whole list of questions for one consultation to
 * ConsultationSummaryRepository.setQuestions in one call, unpacking SetQuestionsParam, and passes
 * the dispatcher to the UseCase base class.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.data.ConsultationSummaryRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SetQuestionsUseCase @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val consultationSummaryRepository: ConsultationSummaryRepository
) :
    UseCase<SetQuestionsParam, Unit>(ioDispatcher) {
    override suspend fun execute(parameter: SetQuestionsParam) {
        // The list is passed on as given, including an empty one, with nothing filtered or checked
        // here.
        return consultationSummaryRepository.setQuestions(
            parameter.consultationId,
            parameter.questions
        )
    }
}
