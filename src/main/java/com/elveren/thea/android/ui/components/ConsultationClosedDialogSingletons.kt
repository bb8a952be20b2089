package com.elveren.thea.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Kept in a top-level val so every caller passes the same lambda instance instead of building a
 * new one on each recomposition.
 */
internal val consultationClosedDialogLambda1: @Composable () -> Unit =
    @Composable { ConsultationClosedDialogLambda1() }
