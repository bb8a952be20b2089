/*
 * Mutable summary record that the summary endpoints send and return.
 */
package com.elveren.thea.common.consultation

data class Summary(
    var consultationId: String,
    var daysOfPain: Int,
    var selfMedication: Boolean,
    var results: List<QuestionResult>,
    var summaryId: String? = null
)
