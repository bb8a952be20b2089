package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * Navigation menu icon at 32dp, cropped and clipped to a circle. There is no tint, so the
 * drawable's own colours show.
 */
@Composable
internal fun LoginAppBarLambda3() {
  Image(painter = painterResource(id = R.drawable.ic_navigation_menu),
      contentDescription = null,
      modifier = Modifier.size(32.dp).clip(CircleShape),
      contentScale = ContentScale.Crop)
}
