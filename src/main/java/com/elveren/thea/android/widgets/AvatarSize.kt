/*
 * Fixed avatar diameters: 64 dp for small, 110 dp for large.
 */
package com.elveren.thea.android.widgets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AvatarSize(val size: Dp) {
    SMALL(64.dp),
    LARGE(110.dp)
}
