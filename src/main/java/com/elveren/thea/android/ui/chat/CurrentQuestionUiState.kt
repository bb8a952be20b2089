package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.consultation.Answer
import com.elveren.thea.common.consultation.Question
import com.elveren.thea.common.consultation.QuestionWithDetails

/**
 * The question open in the question dialog, with the edited copies of its answers and children.
 */
data class CurrentQuestionUiState(
    val question: QuestionWithDetails? = null,
    val questionIndex: Int? = null,
    val children: List<Question>? = null,
    val answers: List<Answer>? = null,
) {
    /**
     * Whether the edited answers answer the question, by the question's own rule.
     */
    val answered: Boolean
        get() = question?.copy(
            answers = answers.orEmpty().toMutableList(),
            children = children.orEmpty().toMutableList()
        )?.answered == true
}
