/*
 * Declares a suspend download to a path that reports its outcome as a Boolean.
 */
package com.elveren.thea.common.files

interface FileDownloadRepository {

    suspend fun downloadFile(fileUrl: String, filePath: String): Boolean
}
