package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.consultation.QuestionWithDetails

/**
 * Carries a consultation id and a full question list for SetQuestionsUseCase.
 */
data class SetQuestionsParam(
  val consultationId: String,
  val questions: List<QuestionWithDetails>
)
