/*
 * Stateless shared callback for chat controls whose action should do nothing.
 */
package com.elveren.thea.android.ui.chat

object ChatNoOpAction : () -> Unit {
    override fun invoke() {}
}
