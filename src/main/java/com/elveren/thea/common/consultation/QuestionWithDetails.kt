/*
 * Bundles a question with its answer options and child questions, and derives two views from them:
 * whether it counts as answered, and a display string of the results, which stays empty until it
 * is answered.
 */
package com.elveren.thea.common.consultation

data class QuestionWithDetails(
    val label: String,
    val type: Int,
    val questionId: String,
    var answers: MutableList<Answer>,
    var children: MutableList<Question>,
    var childrenCount: Int,
    var noApplicableAnswer: Boolean
) {
    val answered: Boolean
        get() {
            if (noApplicableAnswer) {
                return true
            }
            if (type == QuestionType.SINGLE_CHOICE.value) {
                return answers.any { it.selected }
            } else if (type == QuestionType.MULTIPLE_CHOICE.value) {
                return answers.any { it.selected }
            }
            // Other types, such as TEXT or PARENT, count as answered only when every child has
            // non-empty text; with no children this is true.
            return children.all { !it.textAnswer.isNullOrEmpty() }
        }
    val results: String
        get() {
            if (!answered) {
                return ""
            }
            if (noApplicableAnswer) {
                return "Aucun"
            }
            if (type == QuestionType.SINGLE_CHOICE.value) {
                // This runs only after answered found a selected answer, so firstOrNull returns
                // one here.
                return answers.firstOrNull { it.selected }!!.text;
            } else if (type == QuestionType.MULTIPLE_CHOICE.value) {
                return answers.filter { it.selected }.joinToString(", ") { it.text }
            }
            return children.joinToString(", ") { it.textAnswer!! }
        }
}
