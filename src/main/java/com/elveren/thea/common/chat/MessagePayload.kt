/*
 * Sealed counterpart of Message: text, or a file held as LocalFile.
 */
package com.elveren.thea.common.chat

import com.elveren.thea.common.LocalFile

sealed class MessagePayload {

    class TextPayload(val content: String) : MessagePayload()

    class FilePayload(val content: LocalFile) : MessagePayload()

}
