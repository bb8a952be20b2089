/*
 * Bundles a target chat room id with the payload that SendMessageUseCase sends.
 */
package com.elveren.thea.common.chat.domain

import com.elveren.thea.common.chat.MessagePayload

data class MessageRequest(
    val chatRoomId: String,
    val message: MessagePayload
)
