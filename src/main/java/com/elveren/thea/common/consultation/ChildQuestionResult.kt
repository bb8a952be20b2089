/*
 * Pairs a question id with a free-text answer; both fields are mutable.
 */
package com.elveren.thea.common.consultation

data class ChildQuestionResult(
    var questionId: String,
    var textAnswer: String
)
