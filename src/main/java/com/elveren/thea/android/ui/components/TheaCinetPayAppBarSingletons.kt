package com.elveren.thea.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Shared lambda instances for the two slots of this app bar.
 */
internal val theaCinetPayAppBarLambda1: @Composable () -> Unit =
    @Composable { TheaCinetPayAppBarLambda1() }

internal val theaCinetPayAppBarLambda2: @Composable () -> Unit =
    @Composable { TheaCinetPayAppBarLambda2() }
