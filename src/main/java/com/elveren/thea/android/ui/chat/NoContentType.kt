package com.elveren.thea.android.ui.chat

/**
 * Content-type function that returns null for any item, whatever its input.
 */
internal object NoContentType : (Any?) -> Nothing? {
    /**
     * Returning Nothing? lets this pass wherever an (Any?) -> Any? is expected.
     */
    override fun invoke(item: Any?): Nothing? = null
}
