package com.elveren.thea.common.consultation

/**
 * Save an answer for a question
 * **/
data class QuestionResult(
    /**
     * Question ID
     * **/
    var questionId: String,
    /**
     * Selected answers identifiers
     * **/
    var answerIds: List<String> = emptyList(),
    /**
     * Answers of the child questions
     * **/
    var children: Map<String, String> = emptyMap(),
    /**
     * Set when the question is answered with no applicable answer
     * **/
    var noApplicableAnswer: Boolean = false
) {

}
