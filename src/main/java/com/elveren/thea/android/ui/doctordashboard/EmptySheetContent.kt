package com.elveren.thea.android.ui.doctordashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Empty sheet content for the dashboard's bottom sheet scaffold.
@Suppress("UNCHECKED_CAST")
internal val emptySheetContent: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(
    864988319,
    false,
) { _: ColumnScope, _: Composer, _: Int -> } as (ColumnScope, Composer, Int) -> Unit
