/*
 * Combines consultation info with optional last-message details and unread count, passed directly
 * or read from a chat room.
 */
package com.elveren.thea.common.consultation

import com.elveren.thea.common.chat.ConsultationChatRoom
import com.elveren.thea.common.chat.MessageType
import java.util.Date

data class Consultation(
    val consultationInfo: ConsultationInfo,
    val lastMessage: String? = null,
    val lastMessageDate: Date? = null,
    val lastMessageType: MessageType? = null,
    val unreadMessageCount: Int? = null
) {

    /**
     * A null chat room leaves all four message fields null.
     */
    constructor(consultationInfo: ConsultationInfo, chatRoom: ConsultationChatRoom?) : this(
        consultationInfo,
        chatRoom?.lastMessage,
        chatRoom?.lastMessageDate,
        chatRoom?.lastMessageType,
        chatRoom?.unreadMessageCount
    )

    /**
     * Delegates to the wrapped info, so the message fields never affect closure.
     */
    val isClosed: Boolean get() = consultationInfo.isClosed
}
