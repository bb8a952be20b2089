/*
 * Kind of message content, matching Message's text and file variants.
 */
package com.elveren.thea.common.chat

enum class MessageType {
    TEXT,
    FILE
}
