/*
 * Renders a Material top app bar: a title label with a switch pushed to the far end, a back button
 * in the navigation slot and a filter button in the actions slot. Each control only reports events
 * through the callbacks, so the caller owns the online state and must pass the new value back in
 * for the switch to move. Two image composables, each also wrapped in a lambda value, draw
 * circular icons from drawables.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.FilterAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * Top app bar of the pro dashboard with back and menu actions and an online status switch.
 */
@Composable
fun TopAppBarProDashboard(
    enable: Boolean,
    onBackPress: () -> Unit = {},
    onMenuActionClick: () -> Unit = {},
    online: Boolean = false,
    onStatusSwitch: (Boolean) -> Unit = { }
) {
    // Primary background with white content color makes the text and both icons draw in white
    // unless they set their own color.
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(id = R.string.thea_pro))
                // fillMaxSize lets this inner row take the rest of the title width, so
                // Arrangement.End puts the switch at its right edge.
                Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    // The switch is controlled: checked comes only from online, so a toggle shows
                    // only after the caller updates that value, and with enable false it ignores
                    // taps.
                    Switch(
                        checked = online,
                        onCheckedChange = onStatusSwitch,
                        modifier = Modifier.padding(end = 8.dp),
                        enabled = enable,
                        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.secondary)
                    )
                }
            }
        },
        navigationIcon = {
            TheaIconButton(onClick = onBackPress) {
                Icon(Icons.Default.ArrowBack, stringResource(id = R.string.cd_arrow_left))
            }
        },
        actions = {
            TheaIconButton(onClick = onMenuActionClick) {
                Icon(Icons.Outlined.FilterAlt, stringResource(id = R.string.cd_filter_action))
            }
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = Color.White,
        elevation = 4.dp,
    )
}

@Preview
@Composable
fun PreviewTopAppBarProDashboard() {
    // With enable false and the default online false, the preview shows the switch unchecked and
    // disabled.
    TopAppBarProDashboard(enable = false)
}

/**
 * Holding the composable as a lambda lets it be passed wherever a composable function type is
 * expected.
 */
internal val topAppBarProDashboardBackIcon: @Composable () -> Unit =
    @Composable { TopAppBarProDashboardBackIcon() }

internal val topAppBarProDashboardMenuIcon: @Composable () -> Unit =
    @Composable { TopAppBarProDashboardMenuIcon() }

@Composable
internal fun TopAppBarProDashboardBackIcon() {
  // Crop fills the 28 dp box, the clip makes it circular, and the tint recolors it with the
  // theme's secondary color.
  Image(painter = painterResource(id = R.drawable.ic_back),
      contentDescription = null,
      modifier = Modifier.size(28.dp)
          .clip(CircleShape),
      contentScale = ContentScale.Crop,
      colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary))
}

@Composable
internal fun TopAppBarProDashboardMenuIcon() {
  // Same circular crop as the back icon, but 32 dp and untinted, so the drawable keeps its own
  // colors.
  Image(painter = painterResource(id = R.drawable.ic_navigation_menu),
      contentDescription = null,
      modifier = Modifier.size(32.dp)
          .clip(CircleShape),
      contentScale = ContentScale.Crop)
}
