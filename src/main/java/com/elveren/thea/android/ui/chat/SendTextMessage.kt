package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.MessagePayload
import com.elveren.thea.common.chat.MessageStatus
import com.elveren.thea.common.chat.MessageType
import com.elveren.thea.common.chat.domain.MessageRequest
import com.elveren.thea.common.chat.toMessage
import java.util.Date
import java.util.UUID

/**
 * Shows the message at once with SENDING status under a locally generated id, then swaps it for
 * the server result or a FAILED copy. Returns without sending when no user is signed in;
 * consultation must be non-null here.
 */
internal suspend fun ChatViewModel.sendTextMessage() {
    currentAuthUser.value ?: return
    val messageId = UUID.randomUUID().toString()
    val content = messageContent.value.trim()
    val payload = MessagePayload.TextPayload(content)
    val localMessage =
        ChatMessage(
            currentAuthUser.value!!.chatLogin, messageId, payload.toMessage(), Date(),
            consultation!!.chatRoomId, MessageType.TEXT, MessageStatus.SENDING
        )
    updateMessages(localMessage)
    // Cleared only after the local message is built from the trimmed text, so the draft is not
    // lost before it is captured.
    _messageContent.value = ""
    val result = sendMessageUseCase(MessageRequest(consultation!!.chatRoomId, payload))
    // Outcomes other than Success and Error leave the SENDING message in place.
    when (result) {
        is StateData.Success -> {
            replaceMessage(messageId, result.data)
            checkAndAcceptConsultation()
        }

        is StateData.Error -> replaceMessage(messageId, localMessage.copy(status = MessageStatus.FAILED))
        else -> {}
    }
}
