/*
 * Draws the parts of the chat list: a day header and the two message bubbles. The left bubble puts
 * the opponent's avatar beside the content, and the right one puts a status icon there. Both pass
 * the message and callbacks to BubbleContent with their own colour. BubbleContent chooses text,
 * picture or file card from the message type and adds the time below.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.MessageFilePreview
import com.elveren.thea.android.ui.theme.Grey100
import com.elveren.thea.android.ui.theme.Yellow200
import com.elveren.thea.android.widgets.AvatarImage
import com.elveren.thea.common.chat.Message
import com.elveren.thea.common.chat.MessageStatus
import com.elveren.thea.common.utils.formatTime

/**
 * The date shown above one day's messages.
 */
@Composable
internal fun DayHeader(day: String) {
    // Full width so the chip centres in the list; the grey rounded background sits only behind the
    // padded text.
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        Text(
            text = day,
            style = MaterialTheme.typography.caption,
            modifier = Modifier
                .background(Grey100, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp)
        )
    }
}

/**
 * A message of the opponent, on the left under the opponent's avatar.
 */
@Composable
internal fun LeftBubbleMessage(
    msg: MessageItem,
    bubbleOpponent: ChatOpponent,
    onMessageResend: (message: MessageItem) -> Unit,
    onShowPreview: (message: MessageItem) -> Unit,
    onFileDownload: (messageId: String, filePath: String) -> Unit,
    onFileOpen: (filePath: String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // Bottom alignment keeps the avatar level with the last line of a tall bubble.
        AvatarImage(size = 28.dp, imageUrl = bubbleOpponent.imageUrl)
        Spacer(Modifier.width(6.dp))
        // Grey100 marks received messages; the callbacks pass straight through.
        BubbleContent(msg, Grey100, onShowPreview, onFileDownload, onFileOpen)
    }
}

/**
 * A message of the current user, on the right; a failed one offers to be sent again.
 */
@Composable
internal fun RightBubbleMessage(
    msg: MessageItem,
    bubbleOpponent: ChatOpponent,
    onMessageResend: (message: MessageItem) -> Unit,
    onShowPreview: (message: MessageItem) -> Unit,
    onFileDownload: (messageId: String, filePath: String) -> Unit,
    onFileOpen: (filePath: String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // FAILED shows a resend button and SENDING a small clock; any other status shows no icon,
        // only the spacer.
        when (msg.status) {
            // Hands back the whole item; the caller takes its messageId.
            MessageStatus.FAILED -> IconButton(onClick = { onMessageResend(msg) }) {
                Icon(
                    imageVector = Icons.Outlined.Refresh,
                    contentDescription = stringResource(R.string.resend),
                    tint = MaterialTheme.colors.error
                )
            }
            MessageStatus.SENDING -> Icon(
                imageVector = Icons.Outlined.Schedule,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Gray
            )
            else -> {}
        }
        Spacer(Modifier.width(6.dp))
        // With Arrangement.End the icon sits to the left of the bubble; Yellow200 marks the user's
        // own messages.
        BubbleContent(msg, Yellow200, onShowPreview, onFileDownload, onFileOpen)
    }
}

/**
 * Text, picture or file of one message with its time. A picture opens the preview; other files
 * are downloaded and opened through MessageFilePreview.
 */
@Composable
private fun BubbleContent(
    msg: MessageItem,
    color: Color,
    onShowPreview: (message: MessageItem) -> Unit,
    onFileDownload: (messageId: String, filePath: String) -> Unit,
    onFileOpen: (filePath: String) -> Unit
) {
    // The bubble stops at 280 dp wide. Background comes before padding, so the 8 dp inset lies
    // inside the coloured shape.
    Column(
        modifier = Modifier
            .widthIn(max = 280.dp)
            .background(color, RoundedCornerShape(12.dp))
            .padding(8.dp)
    ) {
        // A text message shows as body text; a file message becomes a picture or a file card by
        // its MIME type.
        when (val message = msg.message) {
            is Message.TextMessage -> Text(text = message.content, style = MaterialTheme.typography.body2)
            is Message.FileMessage ->
                if (message.content.mimeType.startsWith("image")) {
                    // A local file is preferred over the URL. For example, "image/jpeg" with a
                    // file set draws that file, while "application/pdf" goes to
                    // MessageFilePreview. The picture is cropped to a 200 dp square, and a tap
                    // goes to onShowPreview.
                    AsyncImage(
                        model = message.content.file ?: message.content.url,
                        contentDescription = message.content.fileName,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(200.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onShowPreview(msg) }
                    )
                } else {
                    // Gets the status and id so it can call onFileDownload and onFileOpen itself.
                    MessageFilePreview(msg.status, msg.messageId, message.content, onFileDownload, onFileOpen)
                }
        }
        // createdAt formatted as a time, right-aligned under the content.
        Text(
            text = msg.createdAt.formatTime(),
            style = MaterialTheme.typography.caption,
            color = Color.Gray,
            modifier = Modifier.align(Alignment.End)
        )
    }
}
