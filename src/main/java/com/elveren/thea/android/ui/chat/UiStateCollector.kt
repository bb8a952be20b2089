package com.elveren.thea.android.ui.chat

import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val model: ChatViewModel
) : FlowCollector<ChatUiState> {
    /**
     * Every emitted state replaces the whole UI state, fields set by other steps included.
     */
    override suspend fun emit(value: ChatUiState) {
        model.uiState = value
    }

}
