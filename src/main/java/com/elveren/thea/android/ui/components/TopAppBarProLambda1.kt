package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.elveren.thea.android.R

/**
 * Pro header image at its intrinsic size, marked decorative with a null description.
 */
@Composable
internal fun TopAppBarProLambda1() {
  Image(painter = painterResource(id = R.drawable.thea_pro),
    contentDescription = null)
}
