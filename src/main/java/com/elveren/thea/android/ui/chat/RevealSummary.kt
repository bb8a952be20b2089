/*
 * Suspends while the backdrop scaffold animates to its revealed state.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.material.BackdropScaffoldState

suspend fun revealSummary(backdropScaffoldState: BackdropScaffoldState) = backdropScaffoldState.reveal()
