package com.elveren.thea.common.consultation.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.QuestionWithDetails
import kotlinx.coroutines.flow.Flow

interface ConsultationSummaryRepository {
    /**
     * Keys are nullable, so questions without a grouping key are collected under a null key.
     */
    fun getQuestions(): Flow<StateData<Map<String?, List<QuestionWithDetails>>>>
    suspend fun saveQuestion(consultationId: String, updatedQuestion: QuestionWithDetails)
    /**
     * Replaces the full question list for the consultation, whereas saveQuestion updates a single
     * one.
     */
    suspend fun setQuestions(consultationId: String, questions: List<QuestionWithDetails>)
}
