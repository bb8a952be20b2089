/*
 * Wraps caller content in a Material Card whose shape, colours, border and elevation all come from
 * parameters, with no defaults.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Rounded card with a border; the content sits inside contentPadding.
 */
@Composable
fun TheaCard(
    backgroundColor: Color,
    cornerRadius: Dp,
    borderColor: Color,
    borderWidth: Dp,
    contentPadding: PaddingValues,
    elevation: Dp,
    content: @Composable () -> Unit
) {
    Card(
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = backgroundColor,
        border = BorderStroke(borderWidth, borderColor),
        elevation = elevation
    ) {
        // The padding goes on an inner Box rather than on the Card, so the background and border
        // reach the card's edge and only the content is inset.
        Box(Modifier.padding(contentPadding)) { content() }
    }
}
