package com.elveren.thea.common.consultation

/**
 * Question label and description are different, label is a short title containing the subject of the question, and description detail it
 */
data class Question(
    val label: String,
    val description: String,
    val type: Int,
    val active: Boolean,
    /**
     * Tracks all the answers identifiers related to this question
     * **/
    val answerIds: MutableList<String>,
    val questionId: String,
    val parentId: String,
    var textAnswer: String? = "",
    var answers: MutableList<Answer>
) {
}
