/*
 * Starts a voice-only call from the chat screen, showing the opponent's name and image.
 */
package com.elveren.thea.android.ui.chat

import android.content.Context
import com.elveren.thea.android.ui.call.CallService

class ChatAudioCallAction(
    private val uiState: ChatUiState,
    private val context: Context,
    private val opponent: ChatOpponent,
) : () -> Unit {
    override fun invoke() {
        // Does nothing while no consultation or patient chat id is loaded.
        uiState.consultationInfo?.patientChatId?.let { destinationId ->
            CallService.dial(context, destinationId, opponent.name, opponent.imageUrl, isVideoCall = false)
        }
    }
}
