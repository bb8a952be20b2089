package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.elveren.thea.android.R

/**
 * Same header image as the main app bar, with no size modifier and no description.
 */
@Composable
internal fun TheaCinetPayAppBarLambda1() {
  Image(painter = painterResource(id = R.drawable.that_health_again),
      contentDescription = null)
}
