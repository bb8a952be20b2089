package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.LocalFile
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.Message
import com.elveren.thea.common.chat.MessagePayload
import com.elveren.thea.common.chat.MessageStatus
import com.elveren.thea.common.chat.MessageType
import com.elveren.thea.common.chat.domain.MessageRequest
import com.elveren.thea.common.chat.toMessage

import java.util.Date
import java.util.UUID

internal suspend fun sendFileMessage(
    model: ChatViewModel,
    localFile: LocalFile
) {
    // Without a signed-in user nothing is shown or sent.
    model.currentAuthUser.value ?: return
    val messagePayload = MessagePayload.FilePayload(localFile)
    // A temporary local id lets the server result replace this entry later.
    val messageId = UUID.randomUUID().toString()
    val sending = messagePayload.toMessage().let { message ->
        ChatMessage(
            from = (model.currentAuthUser.value as AuthenticatedUserInfo).chatLogin,
            messageId = messageId,
            message = message,
            time = Date(),
            chatRoomId = model.consultation!!.chatRoomId,
            messageType = MessageType.FILE,
            status = MessageStatus.SENDING
        )
    }

    // Added before sending so the message shows at once with the sending status.
    model.updateMessages(sending)

    model.sendMessageUseCase(
        MessageRequest(
            chatRoomId = model.consultation!!.chatRoomId,
            payload = messagePayload
        )
    ).also { state ->
        if (state is StateData.Success) {
            // The cast assumes the server returns a file message for a file payload.
            val messageContentSent = state.data.message as Message.FileMessage
            // Keep the local file attached so the sent message does not need a download
            messageContentSent.content.file = localFile.file
            // Copies the server message, while the file was set on the shared content object
            // itself.
            val sent = state.data.copy(
                message = messageContentSent
            )
            model.replaceMessage(messageId, sent)
            model.checkAndAcceptConsultation()
        }
        else if (state is StateData.Error) {
            // Only the status changes, so the failed entry keeps its local id for a retry.
            model.replaceMessage(messageId, sending.copy(status = MessageStatus.FAILED))
        }
    }
}
