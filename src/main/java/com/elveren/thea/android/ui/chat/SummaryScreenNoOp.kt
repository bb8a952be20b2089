/*
 * Singleton zero-argument callback whose invocation has no effect at all.
 */
package com.elveren.thea.android.ui.chat

internal object SummaryScreenNoOp : () -> Unit {
    override fun invoke() {}
}
