package com.elveren.thea.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Top-level vals give each slot one stable lambda instance.
 */
internal val topAppBarProDashboardLambda1: @Composable () -> Unit =
    @Composable { TopAppBarProDashboardLambda1() }

internal val topAppBarProDashboardLambda2: @Composable () -> Unit =
    @Composable { TopAppBarProDashboardLambda2() }
