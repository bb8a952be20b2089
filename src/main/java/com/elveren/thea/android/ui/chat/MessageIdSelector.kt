/*
 * Gives a message's messageId as its identity value.
 */
package com.elveren.thea.android.ui.chat

internal object MessageIdSelector : (MessageItem) -> Any {
    override fun invoke(message: MessageItem): Any = message.messageId
}
