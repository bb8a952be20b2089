/*
 * Reads details for a picked image URI on the IO dispatcher and passes them to the view model.
 */
package com.elveren.thea.android.ui.chat

import android.content.Context
import android.net.Uri
import com.elveren.thea.android.utils.extractInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImageFile(uri: Uri, context: Context, viewModel: ChatViewModel) {
     withContext(Dispatchers.IO){
         // A null result skips onFileSelected; a non-null result is delivered while still on the
         // IO dispatcher, not the main thread.
         uri.extractInfo(context)?.let {
             viewModel.onFileSelected(it)
         }
     }
}
