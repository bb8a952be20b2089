/*
 * A private singleton composable lambda that draws the outlined Material add icon in white.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private object ReportAddIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null description leaves the icon unannounced to screen readers.
        Icon(imageVector = Icons.Outlined.Add, contentDescription = null, tint = Color.White)
    }
}
