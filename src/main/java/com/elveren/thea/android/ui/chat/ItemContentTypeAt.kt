/*
 * Maps an index to its item's content type; out-of-range indexes throw.
 */
package com.elveren.thea.android.ui.chat

class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items:  List<Any?>) :
    (Int) -> Any? {
    override fun invoke(it: Int) = contentType(items[it])
}
