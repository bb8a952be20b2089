/*
 * Holds one consultation's display data: the other user, status, identifiers and timestamps, with
 * optional last-message and unread-count fields defaulting to null.
 */
package com.elveren.thea.android.ui.components

import com.elveren.thea.common.chat.MessageType
import com.elveren.thea.common.consultation.ConsultationStatus
import java.util.Date

data class UiConsultation(
    val userId: String,
    val fullName: String,
    val userImageUrl: String?,
    val status: ConsultationStatus,
    val createdAt: Date,
    val consultationId: String,
    val chatRoomId: String,
    val startedAt: Date? = null,
    val closedAt: Date? = null,
    val lastMessage: String? = null,
    val lastMessageDate: Date? = null,
    val lastMessageType: MessageType? = null,
    val unreadMessageCount: Int? = null
) {

    /**
     * True only for CLOSED; every other status counts as not closed.
     */
    val isClosed: Boolean
        get() = status == ConsultationStatus.CLOSED
}
