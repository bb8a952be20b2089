/*
 * Draws a circle filled with the given color and ringed by a 2 dp white border. Its size and
 * position come entirely from the caller's modifier.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AvatarBadge(modifier: Modifier = Modifier, color: Color) {
    Box(
        modifier.composed {
            // Clipping comes first so the background fill is cut to the circle.
            clip(CircleShape)
                .background(color)
                .border(2.dp, Color.White, CircleShape)
        }
    )
}
