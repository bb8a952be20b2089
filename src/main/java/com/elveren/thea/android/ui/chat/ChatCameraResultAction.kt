/*
 * Passes the camera's captured photo to the view model as a selected file, reading the URI's
 * details on the IO dispatcher.
 */
package com.elveren.thea.android.ui.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.elveren.thea.android.utils.extractInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatCameraResultAction(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val capturedImageUri: MutableState<Uri?>,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Throws if the URI state is still null when this runs.
            val inputUri = capturedImageUri.value!!
            val info = inputUri.extractInfo(context)
            // A URI whose details cannot be read is dropped.
            if (info != null) viewModel.onFileSelected(info)
        }
    }
}
