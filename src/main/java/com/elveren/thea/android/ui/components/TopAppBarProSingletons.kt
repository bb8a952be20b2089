package com.elveren.thea.android.ui.components

import androidx.compose.runtime.Composable

/**
 * These vals hold single lambda instances, so the same object is reused across recompositions.
 */
internal val topAppBarProLambda1: @Composable () -> Unit = @Composable { TopAppBarProLambda1() }

internal val topAppBarProLambda2: @Composable () -> Unit = @Composable { TopAppBarProLambda2() }

internal val topAppBarProLambda3: @Composable () -> Unit = @Composable { TopAppBarProLambda3() }
