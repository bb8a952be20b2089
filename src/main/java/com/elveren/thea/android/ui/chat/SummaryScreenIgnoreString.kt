/*
 * Singleton text callback that discards whatever string it receives.
 */
package com.elveren.thea.android.ui.chat

internal object SummaryScreenIgnoreString : (String) -> Unit {
    override fun invoke(text: String) {}
}
