package com.elveren.thea.common

import java.io.File
import java.io.Serializable

/**
 * A file on this device about to be sent; it travels between screens as a navigation argument.
 */
data class LocalFile(
    val file: File,
    val fileSize: Int,
    val mimeType: String,
    val fileName: String,
    val thumbnailSizes: List<ThumbnailSize> = emptyList()
) : Serializable {

    /**
     * Also Serializable, since the list travels inside the serialized LocalFile.
     */
    data class ThumbnailSize(val width: Int, val height: Int) : Serializable
}
