package com.elveren.thea.android.ui.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * Back-arrow glyph without a content description, so accessibility services skip it; tinted white,
 * sized to 28dp and clipped to a circle.
 */
@Composable
fun ImagePreviewScreenLambda2() {
    Image(
        painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_left_24),
        contentDescription = null,
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(Color.White)
    )
}
