/*
 * Maps a Sendbird chat message into the app's ChatMessage model. File messages become a
 * FileMessage holding their URLs, size, MIME type and thumbnails, and every other message becomes
 * a TextMessage of its text, with the type tag set to match.
 */
package com.elveren.thea.android.extensions

import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.FileContent
import com.elveren.thea.common.chat.Message
import com.elveren.thea.common.chat.MessageStatus
import com.elveren.thea.common.chat.MessageType
import com.elveren.thea.common.chat.Thumbnail
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import java.util.Date

fun BaseMessage.toChatMessage(): ChatMessage {
    val isFileMessage = this is FileMessage

    // For a file message, the message text is stored as the file name.
    val message = if (this is FileMessage) {
        Message.FileMessage(
            content = FileContent(
                url = url,
                plainUrl = plainUrl,
                fileName = message,
                size = size,
                mimeType = type,
                thumbnails = thumbnails.map { thumbnail ->
                    Thumbnail(
                        url = thumbnail.url,
                        plainUrl = thumbnail.plainUrl,
                    )
                }
            )
        )
    } else {
        Message.TextMessage(content = message)
    }

    // The sender must be non-null, since both sender fields are read with !!; createdAt is taken
    // as epoch milliseconds, and the status is always SENT.
    return ChatMessage(
        senderId = sender!!.userId,
        messageId = messageId.toString(),
        message = message,
        createdAt = Date(createdAt),
        chatRoomId = channelUrl,
        type = if (isFileMessage) MessageType.FILE else MessageType.TEXT,
        status = MessageStatus.SENT,
        senderName = sender!!.nickname
    )
}
