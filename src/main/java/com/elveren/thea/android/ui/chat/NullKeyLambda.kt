package com.elveren.thea.android.ui.chat

/**
 * Key function that returns null for any item, whatever its input.
 */
internal object NullKeyLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
