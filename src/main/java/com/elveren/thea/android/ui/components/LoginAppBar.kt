/*
 * Draws the login screen's top app bar: a title, a back button that calls back to the caller, and
 * a menu button that by default opens a navigation drawer. Opening the drawer is a suspending
 * call, so the bar needs both the drawer state and a coroutine scope. A parameterless overload
 * renders the bar for previews. Separate internal composables, also exposed as lambda values, draw
 * a logo, a back icon and a menu icon as plain images.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * scope must stay declared before onMenuActionPress, because that default lambda captures it along
 * with drawerState; rememberCoroutineScope ties the launched open animation to this composition,
 * so leaving the screen cancels it.
 */
@Composable
fun LoginAppBar(
    drawerState: DrawerState,
    scope: CoroutineScope = rememberCoroutineScope(),
    onMenuActionPress: () -> Unit = {
        scope.launch { drawerState.open() }
    },
    onBackPress: () -> Unit = {}
) {
    TopAppBar(
        title = {
                Text(
                    text = "Login",
                    maxLines = 1,
                    modifier = Modifier.padding(start = 8.dp),
                    overflow = TextOverflow.Ellipsis
                )
        },
        navigationIcon = {
            TheaIconButton(
                onClick = onBackPress,
            ) {
                // The back button calls onBackPress, which does nothing unless the caller supplies
                // it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_back_16), contentDescription = ""
                )
            }
        },
        actions = {
            TheaIconButton(onClick = onMenuActionPress) {
                // Menu presses go to onMenuActionPress; with the default, each press launches
                // drawerState.open() in scope.
                Icon(
                    painter = painterResource(id = R.drawable.ic_menu), contentDescription = ""
                )
            }
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = Color.White,
        elevation = 4.dp
    )
}

@Composable
@Preview
fun LoginAppBar() {
    // Supplies a closed drawer so the preview has the state the real bar needs.
    LoginAppBar(drawerState = rememberDrawerState(DrawerValue.Closed))
}

internal val loginAppBarLogo: @Composable () -> Unit = @Composable { LoginAppBarLogo() }

internal val loginAppBarBackIcon: @Composable () -> Unit = @Composable { LoginAppBarBackIcon() }

internal val loginAppBarMenuIcon: @Composable () -> Unit = @Composable { LoginAppBarMenuIcon() }

@Composable
internal fun LoginAppBarLogo() {
  Image(painter = painterResource(id = R.drawable.ic_logo_short),
      contentDescription = null,
      modifier = Modifier.height(28.dp))
}

@Composable
internal fun LoginAppBarBackIcon() {
  // Crop fills the 28dp square before the circle clip, and the tint repaints the drawable in the
  // theme's secondary color.
  Image(painter = painterResource(id = R.drawable.ic_back),
      contentDescription = null,
      modifier = Modifier.size(28.dp).clip(CircleShape),
      contentScale = ContentScale.Crop,
      colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary))
}

@Composable
internal fun LoginAppBarMenuIcon() {
  // There is no color filter here, so the drawable keeps its own colors.
  Image(painter = painterResource(id = R.drawable.ic_navigation_menu),
      contentDescription = null,
      modifier = Modifier.size(32.dp).clip(CircleShape),
      contentScale = ContentScale.Crop)
}
