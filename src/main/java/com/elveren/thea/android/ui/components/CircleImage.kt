/*
 * Wraps Image so that any painter is shown cropped to a circle, with a preview that renders the
 * app logo this way.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.elveren.thea.android.R

@Composable
fun CircleImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    // Clip is chained after the caller's modifier, so the caller's size and padding apply first
    // and the circle is cut from the area they leave. Crop fills that area before the clip.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
    )
}

@Preview
@Composable
fun PreviewCircleImage() {
    CircleImage(painter = painterResource(id = R.drawable.logo))
}
