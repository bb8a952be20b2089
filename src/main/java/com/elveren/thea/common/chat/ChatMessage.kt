package com.elveren.thea.common.chat

import java.util.Date

/**
 * senderName defaults to empty, so messages built without a name still construct.
 */
data class ChatMessage(val senderId: String,
                       val messageId: String,
                       val message: Message,
                       val createdAt: Date,
                       val chatRoomId: String,
                       val type: MessageType,
                       val status: MessageStatus,
                       val senderName: String = "")
