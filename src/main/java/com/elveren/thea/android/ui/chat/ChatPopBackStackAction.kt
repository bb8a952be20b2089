/*
 * Callback that pops the current destination off the navigator's back stack.
 */
package com.elveren.thea.android.ui.chat

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class ChatPopBackStackAction(private val navigator: DestinationsNavigator) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
