/*
 * Draws a tappable pill-shaped row with a left-arrow icon followed by a 36 dp avatar, so a tap
 * anywhere in the row calls the supplied callback. The image URL is handed straight to
 * AvatarImage, and a null URL is forwarded unchanged.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import com.elveren.thea.android.widgets.AvatarImage

@Composable
fun ChatHomeButton(imageUrl: String? = null, onBackPress: () -> Unit = {}) {
    // Clip comes before clickable so the ripple follows the fully rounded corners. Padding comes
    // last, so the 4 dp inset sits inside the clickable area.
    Row(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(50))
            .background(Color.Transparent, shape = RoundedCornerShape(50))
            .clickable(onClick = onBackPress)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Crop scaling fills the 28 dp box with the arrow drawable, and the localized back string
        // serves as its accessibility label.
        Image(
            painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_left_24),
            contentDescription = stringResource(R.string.back),
            modifier = Modifier.size(28.dp),
            contentScale = ContentScale.Crop,
        )

        AvatarImage(size = 36.dp, imageUrl)
    }
}
