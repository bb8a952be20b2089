package com.elveren.thea.android.ui.chat

import java.io.Serializable

/**
 * Serializable so it can travel in a Bundle or Intent extra; imageUrl may be null.
 */
class ChatOpponent(
    val name: String,
    val imageUrl: String?,
    val isDoctor: Boolean
) : Serializable
