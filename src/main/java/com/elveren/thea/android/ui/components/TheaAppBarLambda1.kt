package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.elveren.thea.android.R

/**
 * Decorative header image shown at the drawable's own size, with no description.
 */
@Composable
internal fun TheaAppBarLambda1() {
  Image(painter = painterResource(id = R.drawable.that_health_again), contentDescription = null)
}
