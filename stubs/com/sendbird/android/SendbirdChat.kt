/*
 * Stand-in for the Sendbird Chat SDK's entry point (com.sendbird.android.SendbirdChat) and for the
 * Sendbird service behind it, which cannot be had here. SendbirdChat is this process's one device:
 * it connects as one user at a time. ChatServer is the service, one per process, with users, group
 * channels, messages, read markers and push tokens in memory; sent files are hosted by a small HTTP
 * server on 127.0.0.1. Every SDK callback is delivered on the main thread.
 */
package com.sendbird.android

import android.os.Handler
import android.os.Looper
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.handler.GroupChannelHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.Thumbnail
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.android.user.User
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLEncoder

object SendbirdChat {

    @Volatile
    private var initParams: InitParams? = null

    private val handlers = LinkedHashMap<String, GroupChannelHandler>()

    /** The user this device is connected as, null when disconnected. */
    @Volatile
    var currentUser: User? = null
        private set

    /**
     * Always succeeds and reads nothing of the params beyond their being given; the SDK's init can
     * fail and report it through onInitFailed.
     */
    fun init(initParams: InitParams, initResultHandler: InitResultHandler) {
        this.initParams = initParams
        onMain { initResultHandler.onInitSucceed() }
    }

    /**
     * Succeeds for any user id with no server behind it, creating an unknown user with an empty
     * nickname; the SDK's connect can fail.
     */
    fun connect(userId: String, handler: (User?, SendbirdException?) -> Unit) {
        if (initParams == null) return onMain { handler(null, SendbirdException("SendbirdChat.init() was not called")) }
        val user = ChatServer.user(userId)
        currentUser = user
        onMain { handler(user, null) }
    }

    fun disconnect(handler: DisconnectHandler) {
        currentUser = null
        onMain { handler.onDisconnected() }
    }

    /** Registers [token] for the current user; [unique] drops the user's other tokens. */
    fun registerPushToken(token: String, unique: Boolean, handler: (String?, SendbirdException?) -> Unit) {
        val user = currentUser ?: return onMain { handler(null, notConnected()) }
        ChatServer.registerPushToken(user.userId, token, unique)
        onMain { handler(token, null) }
    }

    fun unregisterPushTokenAll(handler: (SendbirdException?) -> Unit) {
        val user = currentUser ?: return onMain { handler(notConnected()) }
        ChatServer.unregisterPushTokens(user.userId)
        onMain { handler(null) }
    }

    fun addChannelHandler(identifier: String, handler: GroupChannelHandler) {
        synchronized(handlers) { handlers[identifier] = handler }
    }

    fun removeChannelHandler(identifier: String) {
        synchronized(handlers) { handlers.remove(identifier) }
    }

    /** Called by the service for each new message; a device hears only the other members' messages. */
    internal fun onMessage(members: List<String>, message: BaseMessage) {
        val user = currentUser ?: return
        if (user.userId !in members || user.userId == message.sender?.userId) return
        val channel = ChatServer.channel(message.channelUrl, user.userId)
        synchronized(handlers) { handlers.values.toList() }.forEach { handler ->
            onMain { handler.onMessageReceived(channel, message) }
        }
    }

    internal fun notConnected() = SendbirdException("Connection required")

    internal fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/**
 * The chat service, shared by every device of this process. Besides what the SDK calls, the
 * backend stand-in and tests use [createGroupChannel] and [sendUserMessage] (acting as a member),
 * and tests read [pushTokens].
 */
object ChatServer {

    private class Channel(val url: String, val members: List<String>) {
        val messages = mutableListOf<BaseMessage>()
        /** How many of [messages] each member has read. */
        val read = members.associateWith { 0 }.toMutableMap()
    }

    private class HostedFile(val mimeType: String, val bytes: ByteArray)

    private val users = mutableMapOf<String, User>()
    private val channels = LinkedHashMap<String, Channel>()
    private val pushTokens = mutableMapOf<String, MutableSet<String>>()
    private val files = mutableMapOf<String, HostedFile>()
    private var lastMessageId = 0L

    private val fileHost by lazy {
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/files/") { exchange ->
                val file = synchronized(this@ChatServer) { files[exchange.requestURI.rawPath] }
                exchange.responseHeaders.set("Content-Type", file?.mimeType ?: "text/plain")
                exchange.sendResponseHeaders(if (file == null) 404 else 200, file?.bytes?.size?.toLong() ?: -1)
                exchange.responseBody.use { out -> file?.let { out.write(it.bytes) } }
            }
            start()
        }
    }

    /** Opens a group channel at [url] for [members] (user id to nickname); an existing one is kept. */
    @Synchronized
    fun createGroupChannel(url: String, members: Map<String, String>) {
        members.forEach { (userId, nickname) -> users[userId] = User(userId, nickname) }
        channels.getOrPut(url) { Channel(url, members.keys.toList()) }
    }

    /** [senderId] sends [text] to the channel at [url], as that member's own device would. */
    fun sendUserMessage(url: String, senderId: String, text: String): UserMessage =
        post(url, senderId) { id, sender -> UserMessage(id, url, sender, System.currentTimeMillis(), text) }

    /** Sends the file of [params] and hosts it at the message's url. */
    internal fun sendFileMessage(url: String, senderId: String, params: FileMessageCreateParams): FileMessage {
        val file = params.file ?: throw SendbirdException("No file to send")
        val bytes = file.readBytes()
        val name = params.fileName ?: file.name
        val type = params.mimeType ?: "application/octet-stream"
        return post(url, senderId) { id, sender ->
            val path = "/files/$id/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20")
            files[path] = HostedFile(type, bytes)
            val fileUrl = "http://127.0.0.1:${fileHost.address.port}$path"
            // No image scaling here: each asked-for thumbnail is the file itself.
            val thumbnails = params.thumbnailSizes.orEmpty().map { Thumbnail(fileUrl, fileUrl) }
            FileMessage(id, url, sender, System.currentTimeMillis(), name, fileUrl, fileUrl, params.fileSize ?: bytes.size, type, thumbnails)
        }
    }

    private fun <M : BaseMessage> post(url: String, senderId: String, create: (Long, User) -> M): M {
        val (message, members) = synchronized(this) {
            val channel = memberChannel(url, senderId)
            val message = create(++lastMessageId, user(senderId))
            channel.messages += message
            message to channel.members
        }
        SendbirdChat.onMessage(members, message)
        return message
    }

    @Synchronized
    internal fun user(userId: String): User = users.getOrPut(userId) { User(userId, "") }

    /** The channel at [url] as [userId] sees it now. */
    @Synchronized
    internal fun channel(url: String, userId: String): GroupChannel {
        val channel = memberChannel(url, userId)
        val unread = channel.messages.drop(channel.read.getValue(userId)).count { it.sender?.userId != userId }
        return GroupChannel(url, unread, channel.messages.lastOrNull())
    }

    /** The channels of [userId] among [urls] (all when null), latest message first. */
    @Synchronized
    internal fun channels(userId: String, urls: List<String>?): List<GroupChannel> =
        channels.values.filter { userId in it.members && (urls == null || it.url in urls) }
            .sortedByDescending { it.messages.lastOrNull()?.createdAt ?: 0 }
            .map { channel(it.url, userId) }

    @Synchronized
    internal fun messages(url: String, userId: String): List<BaseMessage> = memberChannel(url, userId).messages.toList()

    @Synchronized
    internal fun markAsRead(url: String, userId: String) {
        val channel = memberChannel(url, userId)
        channel.read[userId] = channel.messages.size
    }

    @Synchronized
    internal fun registerPushToken(userId: String, token: String, unique: Boolean) {
        val tokens = pushTokens.getOrPut(userId) { mutableSetOf() }
        if (unique) tokens.clear()
        tokens += token
    }

    @Synchronized
    internal fun unregisterPushTokens(userId: String) {
        pushTokens.remove(userId)
    }

    /** The push tokens registered for [userId]. */
    @Synchronized
    fun pushTokens(userId: String): Set<String> = pushTokens[userId].orEmpty().toSet()

    private fun memberChannel(url: String, userId: String): Channel {
        val channel = channels[url] ?: throw SendbirdException("Channel $url not found")
        if (userId !in channel.members) throw SendbirdException("User $userId is not a member of $url")
        return channel
    }
}

/** The SDK's way to hand a result of the service to a callback on the main thread. */
internal inline fun <T> deliver(crossinline handler: (T?, SendbirdException?) -> Unit, crossinline work: () -> T) {
    val result = try {
        Result.success(work())
    } catch (e: Exception) {
        Result.failure(e as? SendbirdException ?: SendbirdException(e.toString()))
    }
    SendbirdChat.onMain { handler(result.getOrNull(), result.exceptionOrNull() as SendbirdException?) }
}
