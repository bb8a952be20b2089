/*
 * Stores the chat input's measured height in pixels into shared Compose state whenever it receives
 * the input's layout coordinates.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class ChatInputHeightChangedAction(
    private val inputHeight: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        inputHeight.value = it.size.height
    }
}
