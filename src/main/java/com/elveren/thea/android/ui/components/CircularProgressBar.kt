/*
 * Centres a Material circular spinner in a box that fills all available space, using the theme's
 * primary colour by default.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun CircularProgressBar(
    modifier: Modifier = Modifier,
    trackColor: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth
) {
    // The caller's modifier goes to the indicator, not this Box, so the Box fills its parent
    // whatever is passed.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // trackColor fills the indicator's colour parameter by position, so it paints the spinning
        // arc.
        CircularProgressIndicator(modifier, trackColor, strokeWidth)
    }
}
