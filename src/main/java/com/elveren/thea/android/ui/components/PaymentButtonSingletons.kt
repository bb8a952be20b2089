package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared instances whose receiver types match the BoxWithConstraints and Row slots they fill.
 */
internal val paymentButtonLambda1: @Composable BoxWithConstraintsScope.() -> Unit =
    @Composable { PaymentButtonLambda1() }

internal val paymentButtonLambda2: @Composable RowScope.() -> Unit =
    @Composable { PaymentButtonLambda2() }
