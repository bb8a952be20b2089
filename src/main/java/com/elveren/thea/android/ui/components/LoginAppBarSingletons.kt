package com.elveren.thea.android.ui.components

import androidx.compose.runtime.Composable

/**
 * These three vals each hold one lambda instance, so the same object is reused on every
 * recomposition.
 */
internal val loginAppBarLambda1: @Composable () -> Unit = @Composable { LoginAppBarLambda1() }

internal val loginAppBarLambda2: @Composable () -> Unit = @Composable { LoginAppBarLambda2() }

internal val loginAppBarLambda3: @Composable () -> Unit = @Composable { LoginAppBarLambda3() }
