/*
 * Renders one full-width menu row for a NavigationMenuOption: its tinted icon followed by its
 * title, with a yellow background when active is true. A tap hands the option back through
 * onClick, so the caller decides what to do with it.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun NavigationMenuItem(
    menuOption: NavigationMenuOption,
    active: Boolean = false,
    onClick: (NavigationMenuOption) -> Unit
) {
    // Because clickable comes before padding, a tap anywhere in the padded, full-width row
    // triggers onClick, not only a tap on the icon or text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(menuOption) }
            .background(if (active) Color(0xFFFFCC00) else Color.Transparent)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The title string also serves as the icon's content description, so screen readers
        // announce the option name, and the tint paints every icon the same brown.
        Image(
            imageVector = menuOption.imageVector,
            contentDescription = stringResource(menuOption.titleRes),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color(0xFF663300))
        )
        Text(
            text = stringResource(menuOption.titleRes),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )
    }
}
