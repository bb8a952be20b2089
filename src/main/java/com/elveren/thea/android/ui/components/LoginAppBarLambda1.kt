package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * The short logo is capped at 28dp high. Its width follows the drawable. It is decorative, so it
 * has no content description.
 */
@Composable
internal fun LoginAppBarLambda1() {
  Image(painter = painterResource(id = R.drawable.ic_logo_short),
      contentDescription = null,
      modifier = Modifier.height(28.dp))
}
