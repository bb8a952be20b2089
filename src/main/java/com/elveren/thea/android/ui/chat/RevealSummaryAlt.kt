package com.elveren.thea.android.ui.chat

import androidx.compose.material.BackdropScaffoldState

/**
 * Same call as revealSummary: suspends until reveal animation completes.
 */
suspend fun revealSummaryAlt(backdropScaffoldState: BackdropScaffoldState) =
    backdropScaffoldState.reveal()
