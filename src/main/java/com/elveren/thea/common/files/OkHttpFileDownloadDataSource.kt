package com.elveren.thea.common.files

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Fetches a file with a plain GET of its URL, with a client of its own (no API auth header).
 */
@Singleton
class OkHttpFileDownloadDataSource @Inject constructor() : FileDownloadDataSource {

    private val client = OkHttpClient()

    override suspend fun downloadFile(fileUrl: String): ResponseBody? = withContext(Dispatchers.IO) {
        // execute() blocks, hence the IO dispatcher; a network failure is thrown, not turned into
        // null.
        val response = client.newCall(Request.Builder().url(fileUrl).build()).execute()
        if (!response.isSuccessful) {
            // An error page is not the file: nothing is downloaded.
            response.close()
            return@withContext null
        }
        // The caller owns the open body and must close it, as OkHttp requires.
        response.body
    }
}
