/*
 * Room summary: unread count plus the last message's text, date and type.
 */
package com.elveren.thea.common.chat

import java.util.Date

data class ConsultationChatRoom(
    val chatRoomId: String,
    val unreadMessageCount: Int,
    val lastMessage: String,
    val lastMessageDate: Date,
    val lastMessageType: MessageType
)
