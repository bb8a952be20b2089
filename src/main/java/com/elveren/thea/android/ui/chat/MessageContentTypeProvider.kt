/*
 * Turns a per-message content-type function into an index lookup; each index must be within items.
 */
package com.elveren.thea.android.ui.chat

internal class MessageContentTypeProvider(
    private val contentType: (message: MessageItem) -> Any?,
    private val items: List<MessageItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
