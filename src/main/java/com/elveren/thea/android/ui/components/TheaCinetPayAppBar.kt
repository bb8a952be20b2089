/*
 * Builds the top bar shown over the CinetPay payment page. TheaCinetPayAppBar passes two
 * composable lambdas, held in top-level vals, into TopAppBar's title and navigation slots, and
 * those lambdas call the image composables below.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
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
 * App bar over the CinetPay payment page: the header image as title and a back button.
 */
@Composable
fun TheaCinetPayAppBar(backClick: () -> Unit) {
    TopAppBar(
        title = theaCinetPayAppBarTitle,
        navigationIcon = { TheaIconButton(onClick = backClick, icon = theaCinetPayAppBarBackIcon) },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = Color.White,
        elevation = 4.dp
    )
}

/**
 * Held as a top-level value so that every recomposition passes the same lambda instance to
 * TopAppBar.
 */
internal val theaCinetPayAppBarTitle: @Composable () -> Unit =
    @Composable { TheaCinetPayAppBarTitle() }

internal val theaCinetPayAppBarBackIcon: @Composable () -> Unit =
    @Composable { TheaCinetPayAppBarBackIcon() }

@Composable
internal fun TheaCinetPayAppBarTitle() {
  Image(painter = painterResource(id = R.drawable.that_health_again),
      contentDescription = null)
}

@Composable
internal fun TheaCinetPayAppBarBackIcon() {
  // The back arrow is cropped into a 28dp circle and tinted with the theme's secondary colour, so
  // it stands out against the primary-coloured bar.
  Image(painter = painterResource(id = R.drawable.ic_back),
      contentDescription = null,
      modifier = Modifier.size(28.dp).clip(CircleShape),
      contentScale = ContentScale.Crop,
      colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary))
}
