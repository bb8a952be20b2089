/*
 * Stand-in for the Sendbird Chat SDK's handlers (com.sendbird.android.handler), which is not served.
 */
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage

interface InitResultHandler {
    fun onInitFailed(e: SendbirdException)
    fun onInitSucceed()
    fun onMigrationStarted()
}

fun interface DisconnectHandler {
    fun onDisconnected()
}

/** Hears the messages that the other members send to the connected user's group channels. */
abstract class GroupChannelHandler {
    abstract fun onMessageReceived(channel: BaseChannel, message: BaseMessage)
}
