/*
 * Callback that navigates up from the chat through the given navigator.
 */
package com.elveren.thea.android.ui.chat

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class ChatNavigateUpAction(private val navigator: DestinationsNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
