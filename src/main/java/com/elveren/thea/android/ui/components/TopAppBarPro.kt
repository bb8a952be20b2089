/*
 * Builds a Compose top app bar for the pro screens. It shows a back button on the left, an image
 * as the title, and a menu button on the right that opens a navigation drawer unless the caller
 * supplies another action. The title reaches the bar through a stored composable lambda. Further
 * lambdas and functions render circular back and menu images.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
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

/**
 * The defaults may refer to earlier parameters: the menu action launches the suspend
 * drawerState.open() in a scope remembered by this composition, and the back action does nothing.
 */
@Composable
fun TopAppBarPro(
    drawerState: DrawerState,
    scope: CoroutineScope = rememberCoroutineScope(),
    onMenuActionPress: () -> Unit = { scope.launch { drawerState.open() } },
    onBackPress: () -> Unit = {},
) {
    // Both buttons pass a null content description, so screen readers announce no label for them.
    TopAppBar(
        title = topAppBarProTitle,
        navigationIcon = {
            TheaIconButton(
                onClick = onBackPress,
                icon = { Icon(Icons.Default.ArrowBack, null) },
            )
        },
        actions = {
            TheaIconButton(
                onClick = onMenuActionPress,
                icon = { Icon(Icons.Default.Menu, null) },
            )
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = Color.White,
        elevation = 4.dp)
}
/**
 * A closed drawer state gives the default menu action a drawer it can open in the preview.
 */
@Preview
@Composable
fun PreviewTopBarPro() {
    TopAppBarPro(drawerState = rememberDrawerState(DrawerValue.Closed))
}

/**
 * Stored as a composable lambda so it can be passed straight into TopAppBar's title slot.
 */
internal val topAppBarProTitle: @Composable () -> Unit = @Composable { TopAppBarProTitle() }

internal val topAppBarProBackIcon: @Composable () -> Unit = @Composable { TopAppBarProBackIcon() }

internal val topAppBarProMenuIcon: @Composable () -> Unit = @Composable { TopAppBarProMenuIcon() }

@Composable
internal fun TopAppBarProTitle() {
  Image(painter = painterResource(id = R.drawable.thea_pro),
    contentDescription = null)
}

@Composable
internal fun TopAppBarProBackIcon() {
  // Crop fills the 28 dp box before the circle clip, and the theme's secondary colour tints the
  // drawable.
  Image(painter = painterResource(id = R.drawable.ic_back),
      contentDescription = null,
      modifier = Modifier.size(28.dp).clip(CircleShape),
      contentScale = ContentScale.Crop,
      colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary))
}

@Composable
internal fun TopAppBarProMenuIcon() {
  // There is no colour filter here, so the drawable keeps its own colours, unlike the back icon.
  Image(painter = painterResource(id = R.drawable.ic_navigation_menu),
      contentDescription = null,
      modifier = Modifier.size(32.dp).clip(CircleShape),
      contentScale = ContentScale.Crop)
}
