/*
 * Draws the app's top bar with Compose, leaving the title empty and putting a circular image
 * button in each of the navigation and actions slots. The isHome flag picks the drawable for both
 * slots. The navigation button calls onBackPress. The actions button calls onMenuActionClick,
 * which by default opens the drawer from a coroutine in the given scope, because DrawerState.open
 * suspends.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// On the home screen the navigation slot shows the menu icon and the actions slot the logo;
// elsewhere they show the back arrow and the menu icon.
@Composable
fun TheaAppBar(
    isHome: Boolean = false,
    drawerState: DrawerState,
    scope: CoroutineScope = rememberCoroutineScope(),
    onMenuActionClick: () -> Unit = { scope.launch { drawerState.open() } },
    onBackPress: () -> Unit = {}
) {
    // The title slot is an empty lambda, so the bar shows no title text or image.
    TopAppBar(title = {  },
    navigationIcon = {
        TheaIconButton(onClick = onBackPress) {
            // The secondary-colour tint applies to whichever icon isHome selects. The navigation
            // button calls onBackPress even when the menu icon is shown, and onBackPress defaults
            // to doing nothing.
            Image(
                modifier = Modifier.size(28.dp).clip(CircleShape),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary),
                painter = painterResource(id = if (isHome) R.drawable.ic_navigation_menu else R.drawable.ic_back),
                contentDescription = null
            )
        }
    },
    actions = {
        TheaIconButton(onClick = onMenuActionClick) {
            // This image has no colour filter, so the logo keeps its own colours, and it is drawn
            // at 32dp against 28dp on the left.
            Image(
                modifier = Modifier.size(32.dp).clip(CircleShape),
                contentScale = ContentScale.Crop,
                painter = painterResource(id = if (isHome) R.drawable.logo else R.drawable.ic_navigation_menu),
                contentDescription = null
            )
        }
    },
    backgroundColor = MaterialTheme.colors.primary,
    contentColor = Color.White,
    elevation = 4.dp,
)
}

@Preview
@Composable
fun PreviewTopBarHome(){
    // Because isHome defaults to false, the preview shows the back arrow and the menu icon.
    return TheaAppBar(drawerState = rememberDrawerState(DrawerValue.Closed))
}

/**
 * Holds the title as a composable lambda so it can be passed directly to a slot parameter.
 */
internal val theaAppBarTitle: @Composable () -> Unit = @Composable { TheaAppBarTitle() }

@Composable
internal fun TheaAppBarTitle() {
  // The image has no content description, so accessibility services get no label for it.
  Image(painter = painterResource(id = R.drawable.that_health_again), contentDescription = null)
}
