/*
 * Holds one chat message with its sender, room, creation date, content type and delivery status;
 * senderName defaults to empty. The two extension functions below convert content between Message
 * and MessagePayload, and both drop thumbnails.
 */
package com.elveren.thea.common.chat

import com.elveren.thea.common.LocalFile
import java.util.Date

data class ChatMessage(val senderId: String,
                       val messageId: String,
                       val message: Message,
                       val createdAt: Date,
                       val chatRoomId: String,
                       val type: MessageType,
                       val status: MessageStatus,
                       val senderName: String = "")

/**
 * For files, the file name fills url, plainUrl and fileName, thumbnails start empty, and the local
 * file is carried over.
 */
fun MessagePayload.toMessage(): Message = when (this) {
    is MessagePayload.TextPayload -> Message.TextMessage(this.content)
    is MessagePayload.FilePayload -> Message.FileMessage(FileContent(
        this.content.fileName,
        this.content.fileName,
        this.content.fileName,
        this.content.fileSize,
        this.content.mimeType,
        listOf(),
        this.content.file
    ))
}

/**
 * A file message must have its file set, or the !! throws NullPointerException; url and plainUrl
 * are dropped and an empty list is passed.
 */
fun Message.toPayload(): MessagePayload = when (this) {
    is Message.TextMessage -> MessagePayload.TextPayload(this.content)
    is Message.FileMessage -> MessagePayload.FilePayload(
        LocalFile(
            this.content.file!!,
            this.content.size,
            this.content.mimeType,
            this.content.fileName,
            listOf(),
        ),
    )
}
