/*
 * Declares storage for consultation questions grouped by consultation id, read as a StateData flow
 * and written per consultation.
 */
package com.elveren.thea.common.consultation.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.QuestionWithDetails
import kotlinx.coroutines.flow.Flow

interface ConsultationSummaryRepository {
    /**
     * The questions of each consultation, keyed by consultation id.
     */
    fun getQuestions(): Flow<StateData<Map<String, List<QuestionWithDetails>>>>
    /**
     * Writes one question, whereas setQuestions takes a consultation's whole list.
     */
    suspend fun saveQuestion(consultationId: String, updatedQuestion: QuestionWithDetails)
    suspend fun setQuestions(consultationId: String, questions: List<QuestionWithDetails>)
}
