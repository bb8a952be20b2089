/*
 * Carries the chat opponent and consultation id into the chat screen.
 */
package com.elveren.thea.android.ui.chat

data class ChatScreenNavArgs(
    val opponent: ChatOpponent, val consultationId: String,
)
