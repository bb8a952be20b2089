package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.consultation.QuestionWithDetails

/**
 * Pairs a consultation id with one question for SaveQuestionUseCase.
 */
data class SaveQuestionParam(val consultationId: String, val question: QuestionWithDetails)
