/*
 * A key function that ignores its item and always returns null.
 */
package com.elveren.thea.android.ui.chat

object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
