/*
 * Wraps a navigator call as a no-argument callback, so chat UI elements can push the
 * become-partner destination.
 */
package com.elveren.thea.android.ui.chat

import com.elveren.thea.android.ui.destinations.BecomePartnerScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Chat handler that opens the become-partner screen.
 */
class ChatNavigateToBecomePartnerAction(private val navigator: DestinationsNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigate(BecomePartnerScreenDestination)
    }
}
