/*
 * File attachment details; the local file is mutable and defaults to null, and downloading
 * defaults to false.
 */
package com.elveren.thea.common.chat

import java.io.File

data class FileContent(
    val url: String,
    val plainUrl: String,
    val fileName: String,
    val size: Int,
    val mimeType: String,
    val thumbnails: List<Thumbnail>,
    var file: File? = null,
    val downloading: Boolean = false
)
