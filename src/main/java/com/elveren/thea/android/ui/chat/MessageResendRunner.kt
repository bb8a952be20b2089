package com.elveren.thea.android.ui.chat

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.MessageStatus
import com.elveren.thea.common.chat.domain.MessageRequest
import com.elveren.thea.common.chat.toPayload

internal suspend fun resendMessage(
    model: ChatViewModel,
    messageId: String
) {
    // Throws if no message has this id.
    model.uiState.messages.first { it.messageId == messageId }.also { messageItem ->

        val message = messageItem.message
        // Reuses the original id, creation time and room, so the retry replaces the same list
        // entry.
        val sending = ChatMessage(
            from = (model.currentAuthUser.value as AuthenticatedUserInfo).chatLogin,
            messageId = messageItem.messageId,
            message = message,
            time = messageItem.createdAt,
            chatRoomId = messageItem.chatRoomId,
            messageType = messageItem.type,
            status = MessageStatus.SENDING
        )
        // Shows the sending status before the network call completes.
        model.replaceMessage(messageId, sending)

        model.sendMessageUseCase(
            MessageRequest(
                chatRoomId = model.consultation!!.chatRoomId,
                payload = message.toPayload()
            )
        ).also { state ->
            when (state) {
                is StateData.Success -> {
                    // The server's message replaces the local entry, looked up by the old id.
                    model.replaceMessage(messageId, state.data)
                    model.checkAndAcceptConsultation()
                }
                is StateData.Error -> {
                    // Only the status changes, so the failed message can be resent again.
                    model.replaceMessage(messageId, sending.copy(status = MessageStatus.FAILED))
                }
            }
        }
    }
}
