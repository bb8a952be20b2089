package com.elveren.thea.android.ui.components

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * Icon button of the app bars; the icon is passed as its content slot.
 */
@Composable
fun TheaIconButton(onClick: () -> Unit, icon: @Composable () -> Unit) {
    // The icon is the slot itself. IconButton centres it and provides the click target.
    IconButton(onClick = onClick, content = icon)
}
