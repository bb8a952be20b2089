/*
 * Pairs the source URL with the local path the download is written to.
 */
package com.elveren.thea.common.files

data class FileDownloadParams(
    val fileUrl: String,
    val filePath: String
)
