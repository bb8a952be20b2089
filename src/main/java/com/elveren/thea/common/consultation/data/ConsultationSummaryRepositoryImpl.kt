/*
 * Keeps an in-memory cache of question lists keyed by consultation id and exposes it as one state
 * flow. setQuestions replaces a consultation's whole list, while saveQuestion swaps one question
 * inside a list that setQuestions must already have stored. Both copy the current map, change the
 * copy and emit a fresh Success.
 */
package com.elveren.thea.common.consultation.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.data
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class ConsultationSummaryRepositoryImpl @Inject constructor(): ConsultationSummaryRepository {

    /**
     * Starts as Success with an empty map, so the non-null data reads below hold until some
     * other state is set.
     */
    private val _questions = MutableStateFlow<StateData<Map<String, List<QuestionWithDetails>>>>(StateData.Success(
        mutableMapOf()
    ))
    override fun getQuestions(): Flow<StateData<Map<String, List<QuestionWithDetails>>>> = _questions

    override suspend fun setQuestions(consultationId: String, questions: List<QuestionWithDetails>) {
        val currentList = _questions.value.data!!.toMutableMap()
        currentList[consultationId] = questions
        _questions.emit(
            StateData.Success(currentList)
        )
    }

    override suspend fun saveQuestion(consultationId: String, updatedQuestion: QuestionWithDetails) {
        val currentList = _questions.value.data!!.toMutableMap()
        // Throws when setQuestions was never called for this consultation id, because the not-null
        // assertion meets a missing key.
        val questionList = currentList[consultationId]!!.toMutableList()
        val questionIndex = questionList.indexOfFirst { it.questionId == updatedQuestion.questionId }
        // An unknown question id leaves the state unchanged and emits nothing.
        if(questionIndex == -1) return
        questionList[questionIndex] = updatedQuestion
        currentList[consultationId] = questionList
        _questions.emit(
            StateData.Success(currentList)
        )
    }
}
