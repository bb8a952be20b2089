/*
 * Passes a picked contact URI to the view model as a selected file, reading its details on the IO
 * dispatcher.
 */
package com.elveren.thea.android.ui.chat

import android.content.Context
import android.net.Uri
import com.elveren.thea.android.utils.extractInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatContactPickerResultAction(
    private val uri: Uri,
    private val context: Context,
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val info = uri.extractInfo(context)
            // A null result from extractInfo leaves the view model untouched.
            if (info != null) viewModel.onFileSelected(info)
        }
    }
}
