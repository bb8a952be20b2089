package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * Back icon at 28dp, cropped and clipped to a circle. The theme's secondary colour replaces the
 * drawable's own colours.
 */
@Composable
internal fun TheaCinetPayAppBarLambda2() {
  Image(painter = painterResource(id = R.drawable.ic_back),
      contentDescription = null,
      modifier = Modifier.size(28.dp).clip(CircleShape),
      contentScale = ContentScale.Crop,
      colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary))
}
