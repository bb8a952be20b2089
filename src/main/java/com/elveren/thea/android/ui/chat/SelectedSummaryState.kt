package com.elveren.thea.android.ui.chat

import androidx.compose.runtime.MutableState

/**
 * Plain reads and writes of the report screen's state holders.
 */
internal fun readSelectedSummary(state: MutableState<Summary>): Summary = state.value

/**
 * Always writes; SelectSummary skips this call when the value is unchanged.
 */
internal fun writeSelectedSummary(state: MutableState<Summary>, summary: Summary) {
    state.value = summary
}

internal fun MutableState<Boolean>.setChecked(checked: Boolean) {
    value = checked
}
