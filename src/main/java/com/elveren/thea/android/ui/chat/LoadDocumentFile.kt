/*
 * Reads details for a picked document URI on the IO dispatcher and hands them to the chat view
 * model.
 */
package com.elveren.thea.android.ui.chat

import android.content.Context
import android.net.Uri
import com.elveren.thea.android.utils.extractInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDocumentFile(uri: Uri, context: Context, viewModel: ChatViewModel) {
    withContext(Dispatchers.IO){
        // When extractInfo returns null, the let block is skipped, so the view model is never
        // notified; onFileSelected otherwise runs on the IO thread.
        uri.extractInfo(context)?.let {
            viewModel.onFileSelected(it)
        }
    }
}
