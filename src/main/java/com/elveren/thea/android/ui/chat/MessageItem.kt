/*
 * Copies a ChatMessage's fields into a serializable item and records whether the current user sent
 * it.
 */
package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.Message
import com.elveren.thea.common.chat.MessageStatus
import com.elveren.thea.common.chat.MessageType
import java.io.Serializable
import java.util.Date

/**
 * messageId and status are var, so they can be changed after the item is built, while every other
 * field is fixed.
 */
data class MessageItem (
    val senderId: String,
    var messageId: String,
    val message: Message,
    val createdAt: Date,
    val chatRoomId: String,
    val type: MessageType,
    val sentByCurrentUser: Boolean,
    var status: MessageStatus
) : Serializable {

    /**
     * sentByCurrentUser uses case-sensitive string equality, so sender "u1" with current user "u1"
     * gives true and with "U1" gives false.
     */
    constructor(chatMessage: ChatMessage, currentUserId: String)
            : this(
        chatMessage.senderId,
        chatMessage.messageId,
        chatMessage.message,
        chatMessage.createdAt,
        chatMessage.chatRoomId,
        chatMessage.type,
        chatMessage.senderId == currentUserId,
        chatMessage.status
    )

}
