/*
 * Shows the ic_nav_header drawable as a decorative image with no content description, at half the
 * available width, with 16 dp of space beneath it.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

@Composable
fun NavigationMenuHeader() {
    // ContentScale.Fit keeps the whole image inside the half-width box at its own aspect ratio
    // instead of cropping it.
    Image(
        painter = painterResource(R.drawable.ic_nav_header),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .padding(bottom = 16.dp),
        contentScale = ContentScale.Fit
    )
}
