/*
 * Delivery state of a message: still sending, failed, or sent.
 */
package com.elveren.thea.common.chat

enum class MessageStatus {
    SENDING,
    FAILED,
    SENT
}
