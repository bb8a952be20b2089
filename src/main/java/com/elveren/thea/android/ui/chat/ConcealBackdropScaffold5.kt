package com.elveren.thea.android.ui.chat

import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@Suppress("NOTHING_TO_INLINE")
@OptIn(ExperimentalMaterialApi::class)
private suspend inline fun concealBackdropScaffold5(backdropScaffoldState: BackdropScaffoldState) {
    // Suspends until the conceal call returns, so it must run inside a coroutine.
    backdropScaffoldState.conceal()
}
