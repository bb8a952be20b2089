package com.elveren.thea.android.ui.components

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Default scope comes from rememberCoroutineScope, so it is tied to this composition and cancelled
 * when the bar leaves it. DrawerState.open() suspends while animating, so the default menu action
 * must launch it in that scope.
 */
@Composable
fun TopAppBarPro(
    drawerState: DrawerState,
    scope: CoroutineScope = rememberCoroutineScope(),
    onMenuActionPress: () -> Unit = { scope.launch { drawerState.open() } },
    onBackPress: () -> Unit = {},
) {
    // Back icon sits in the navigation slot and the menu icon in actions. Both icons pass null
    // content descriptions, so accessibility services get no label for either button.
    TopAppBar(
        title = topAppBarProLambda1,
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
@Preview
@Composable
fun PreviewTopBarPro() {
    // Only a closed drawer state is needed for preview; menu presses open it through the default
    // action.
    TopAppBarPro(drawerState = rememberDrawerState(DrawerValue.Closed))
}
