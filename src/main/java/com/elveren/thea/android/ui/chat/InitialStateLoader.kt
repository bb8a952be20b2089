package com.elveren.thea.android.ui.chat

import kotlinx.coroutines.flow.Flow

internal suspend fun loadInitialState(
    initUiState: Flow<ChatUiState>,
    model: ChatViewModel
) {
    // Suspends until the flow completes, so callers resume only after the last emission.
    initUiState.collect(UiStateCollector(model))
}
