/*
 * Draws a centered empty-state view: a gray-tinted vector icon over a centered message loaded from
 * a string resource. The caller picks the icon and the message. By default it fills all the space
 * its parent offers. A 64 dp side inset is always added after whatever modifier the caller passes.
 */
package com.elveren.thea.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Because modifier is the first parameter, a caller that leaves it out must pass messageRes and
 * imageVector by name.
 */
@Composable
fun EmptyPlaceholder(
    modifier: Modifier = Modifier.fillMaxSize(),
    @StringRes messageRes: Int,
    imageVector: ImageVector
) {
    // Padding is chained after the caller's modifier, so a caller that passes its own modifier
    // loses the default fillMaxSize but keeps the 64 dp horizontal inset.
    Column(
        modifier = modifier.padding(horizontal = 64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null description marks the icon as decorative for accessibility, leaving the message
        // text to carry the meaning; the gray tint replaces the vector's own colors.
        Image(
            imageVector = imageVector,
            contentDescription = null,
            modifier = Modifier.size(96.dp),
            colorFilter = ColorFilter.tint(Color.Gray)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = messageRes),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
    }
}
