/*
 * Draws the about_us_banner drawable scaled with ContentScale.Fit, so all of it stays visible; no
 * content description is given.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.elveren.thea.android.R

@Composable
fun NavigationMenuBanner() {
    Image(
        painter = painterResource(R.drawable.about_us_banner),
        contentDescription = null,
        contentScale = ContentScale.Fit
    )
}
