/*
 * Maps an index to its item's key; out-of-range indexes throw.
 */
package com.elveren.thea.android.ui.chat

class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(it: Int) = key(items[it])
}
