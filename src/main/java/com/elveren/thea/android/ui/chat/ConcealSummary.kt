/*
 * Suspends while the backdrop scaffold animates to its concealed state.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.material.BackdropScaffoldState

suspend fun concealSummary(backdropScaffoldState: BackdropScaffoldState) = backdropScaffoldState.conceal()
