/*
 * Stand-in for the Sendbird Chat SDK's messages (com.sendbird.android.message), which is not served:
 * the user and file messages the in-process ChatServer keeps.
 */
package com.sendbird.android.message

import com.sendbird.android.user.User

abstract class BaseMessage(
    val messageId: Long,
    val channelUrl: String,
    val sender: User?,
    val createdAt: Long
) {
    abstract val message: String
}

class UserMessage(messageId: Long, channelUrl: String, sender: User?, createdAt: Long, override val message: String) :
    BaseMessage(messageId, channelUrl, sender, createdAt)

/** A sent file, fetchable at [url]; its [message] is the file name. */
class FileMessage(
    messageId: Long,
    channelUrl: String,
    sender: User?,
    createdAt: Long,
    override val message: String,
    val url: String,
    val plainUrl: String,
    val size: Int,
    val type: String,
    val thumbnails: List<Thumbnail>
) : BaseMessage(messageId, channelUrl, sender, createdAt)

class Thumbnail(val url: String, val plainUrl: String)

class ThumbnailSize(val width: Int, val height: Int)
