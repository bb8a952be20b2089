/*
 * Turns a per-message key function into an index lookup; the index must lie within items.
 */
package com.elveren.thea.android.ui.chat

internal class MessageKeyProvider(
    private val key: (message: MessageItem) -> Any,
    private val items: List<MessageItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
