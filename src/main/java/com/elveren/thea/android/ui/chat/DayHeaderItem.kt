/*
 * Shows the heading for one date group in a lazy list by passing only the entry's key to
 * DayHeader.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.DayHeaderItem(
    messagesByDate: Map.Entry<String, List<MessageItem>>
    ) {
    DayHeader(messagesByDate.key)
}
