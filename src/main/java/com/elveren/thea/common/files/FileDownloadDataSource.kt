/*
 * Declares a suspend fetch of a raw response body that may be null and may throw IOException.
 */
package com.elveren.thea.common.files

import java.io.IOException
import okhttp3.ResponseBody

interface FileDownloadDataSource {

    @Throws(IOException::class)
    suspend fun downloadFile(fileUrl: String): ResponseBody?
}
