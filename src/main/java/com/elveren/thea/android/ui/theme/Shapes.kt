/*
 * Shape set for the Material theme: small components get fully rounded ends (50 percent corners),
 * medium get 8dp corners, large are square.
 */
package com.elveren.thea.android.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val TheaShapes = Shapes(
    small = RoundedCornerShape(50),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(0.dp)
)
