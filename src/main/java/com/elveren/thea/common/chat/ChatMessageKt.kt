@file:JvmName("ChatMessageKt")

package com.elveren.thea.common.chat

/**
 * All three of url, plainUrl and fileName get the file name, since a local payload has no remote
 * address yet; thumbnails start empty.
 */
fun MessagePayload.toMessage(): Message = when (this) {
    is com.elveren.thea.common.chat.MessagePayload.TextPayload -> Message.TextMessage(this.content)
    is com.elveren.thea.common.chat.MessagePayload.FilePayload -> Message.FileMessage(FileContent(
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
 * Throws if content.file is null, so only file messages holding a local file can be turned back
 * into a payload.
 */
fun Message.toPayload(): MessagePayload = when (this) {
    is com.elveren.thea.common.chat.Message.TextMessage -> com.elveren.thea.common.chat.MessagePayload.TextPayload(this.content)
    is com.elveren.thea.common.chat.Message.FileMessage -> com.elveren.thea.common.chat.MessagePayload.FilePayload(
        com.elveren.thea.common.LocalFile(
            this.content.file!!,
            this.content.size,
            this.content.mimeType,
            this.content.fileName,
            listOf(),
        ),
    )
}
