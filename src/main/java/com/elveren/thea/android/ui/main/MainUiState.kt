/*
 * Holds the signed-in user, or null, and the latest incoming chat message wrapped in an Event.
 */
package com.elveren.thea.android.ui.main

import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.chat.ChatMessage

data class MainUiState(
    val authUser: AuthenticatedUserInfo? = null,
    val currentMessage: Event<ChatMessage?> = Event(null)
)
