/*
 * Streams a downloaded response body into a local file and reports whether a body was available. A
 * null body yields false, while IO errors from the fetch, the file open or the copy propagate to
 * the caller.
 */
package com.elveren.thea.common.files

import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileDownloadRepositoryImpl @Inject constructor(private val fileDownloadDataSource: FileDownloadDataSource) :
    FileDownloadRepository {

    override suspend fun downloadFile(fileUrl: String, filePath: String): Boolean {

        // A null ResponseBody skips the copy and falls through to return false.
        fileDownloadDataSource.downloadFile(fileUrl)?.byteStream()?.let { input ->

            try {
                // FileOutputStream creates or truncates filePath, and use closes it even if
                // copying throws.
                FileOutputStream(filePath).use {
                    // Copy the response body to the file in 4 KB chunks
                    val buffer = ByteArray(4096)
                    while (true) {
                        val read = input.read(buffer)
                        // The read call returns -1 only at end of stream; for example, a
                        // 10,000-byte body is written as chunks of 4096, 4096 and 1808 bytes.
                        if (read == -1) break
                        it.write(buffer, 0, read)
                    }
                    it.flush()
                }
            } finally {
                // Closing the input in finally releases the response stream whether or not the
                // copy succeeded.
                input.close()
            }

            // This is reached only when the copy finished without throwing.
            return true
        }

        return false
    }
}
