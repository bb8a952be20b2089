/*
 * Stand-in for the Sendbird Chat SDK's channels (com.sendbird.android.channel), which is not served:
 * group channels and their queries, answered by the in-process ChatServer for the connected user.
 * Callbacks arrive on the main thread.
 */
package com.sendbird.android.channel

import com.sendbird.android.ChatServer
import com.sendbird.android.SendbirdChat
import com.sendbird.android.deliver
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.params.PreviousMessageListQueryParams

enum class MessageTypeFilter { ALL }

abstract class BaseChannel(val url: String)

/** A group channel as the connected user saw it when it was fetched. */
class GroupChannel internal constructor(
    url: String,
    val unreadMessageCount: Int,
    val lastMessage: BaseMessage?
) : BaseChannel(url) {

    fun createPreviousMessageListQuery(params: PreviousMessageListQueryParams) = PreviousMessageListQuery(url, params)

    fun markAsRead(handler: (SendbirdException?) -> Unit) =
        deliver<Unit>({ _, e -> handler(e) }) { ChatServer.markAsRead(url, connectedUserId()) }

    fun sendUserMessage(text: String, handler: (UserMessage?, SendbirdException?) -> Unit) =
        deliver(handler) { ChatServer.sendUserMessage(url, connectedUserId(), text) }

    fun sendFileMessage(params: FileMessageCreateParams, handler: (FileMessage?, SendbirdException?) -> Unit) =
        deliver(handler) { ChatServer.sendFileMessage(url, connectedUserId(), params) }

    companion object {
        fun getChannel(channelUrl: String, handler: (GroupChannel?, SendbirdException?) -> Unit) =
            deliver(handler) { ChatServer.channel(channelUrl, connectedUserId()) }

        fun createMyGroupChannelListQuery(params: GroupChannelListQueryParams) = GroupChannelListQuery(params)
    }
}

/** The connected user's group channels, filtered by url. */
class GroupChannelListQuery internal constructor(private val params: GroupChannelListQueryParams) {
    /**
     * Returns every matching channel on each call, unpaged, unlike the SDK's query.
     */
    fun next(handler: (List<GroupChannel>?, SendbirdException?) -> Unit) =
        deliver(handler) { ChatServer.channels(connectedUserId(), params.channelUrlsFilter) }
}

/** The last [PreviousMessageListQueryParams.limit] messages of a channel, oldest first unless reversed. */
class PreviousMessageListQuery internal constructor(
    private val url: String,
    private val params: PreviousMessageListQueryParams
) {
    /**
     * Each load gives the same last messages and ignores messageTypeFilter; the SDK's query pages
     * back.
     */
    fun load(handler: (List<BaseMessage>?, SendbirdException?) -> Unit) = deliver(handler) {
        val messages = ChatServer.messages(url, connectedUserId()).takeLast(params.limit)
        if (params.isReverse) messages.reversed() else messages
    }
}

private fun connectedUserId() = SendbirdChat.currentUser?.userId ?: throw SendbirdChat.notConnected()
