package com.elveren.thea.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Single shared instance, reused on every recomposition.
 */
internal val theaAppBarLambda1: @Composable () -> Unit = @Composable { TheaAppBarLambda1() }
