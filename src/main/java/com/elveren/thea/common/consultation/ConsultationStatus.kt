/*
 * Lists consultation lifecycle states, with a shared list of those treated as active.
 */
package com.elveren.thea.common.consultation

enum class ConsultationStatus {
    CANCELLED,
    CREATED,
    CONFIRMED,
    PENDING_ACCEPTANCE,
    IN_PROGRESS,
    CLOSED;

    companion object {
        val activeStatuses = listOf(PENDING_ACCEPTANCE, IN_PROGRESS)
    }
}
