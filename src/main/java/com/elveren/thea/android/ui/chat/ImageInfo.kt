/*
 * Bundles an image URL with its sender's full name and sent-at text.
 */
package com.elveren.thea.android.ui.chat

import java.io.Serializable

data class ImageInfo (
    val imageUrl: String,
    val senderFullName: String,
    val sentAt: String
) : Serializable
