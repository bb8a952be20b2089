/*
 * Sealed content type, text or file, so when-expressions over it stay exhaustive.
 */
package com.elveren.thea.common.chat

sealed class Message {

    class TextMessage(val content: String) : Message()

    class FileMessage(val content: FileContent) : Message()

}
