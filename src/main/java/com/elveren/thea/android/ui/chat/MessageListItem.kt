/*
 * Draws one chat row in a lazy list, picking the bubble side from the message's sender flag and
 * forwarding the opponent and all four callbacks unchanged. The index must be within items, or the
 * lookup throws.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.MessageListItem(
    items: List<MessageItem>,
    index: Int,
    opponent: ChatOpponent,
    onMessageResend: (message: MessageItem) -> Unit,
    onShowPreview: (message: MessageItem) -> Unit,
    onFileDownload: (messageId: String, filePath: String) -> Unit,
    onFileOpen: (filePath: String) -> Unit
) {
    // Messages sent by the current user use the right bubble; both branches take identical
    // arguments.
    if (items[index].sentByCurrentUser) {
        RightBubbleMessage(
            msg = items[index],
            bubbleOpponent = opponent,
            onMessageResend = onMessageResend,
            onShowPreview = onShowPreview,
            onFileDownload = onFileDownload,
            onFileOpen = onFileOpen
        )
    } else {
        // Every message whose sentByCurrentUser is false falls here and gets the left bubble.
        LeftBubbleMessage(
            msg = items[index],
            bubbleOpponent = opponent,
            onMessageResend = onMessageResend,
            onShowPreview = onShowPreview,
            onFileDownload = onFileDownload,
            onFileOpen = onFileOpen
        )
    }
}
