/*
 * A private singleton composable lambda that draws the outlined Material close icon.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable

private object ReportCloseIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tint comes from the enclosing MaterialTheme's secondary color, so it follows whatever
        // theme wraps the call.
        Icon(imageVector = Icons.Outlined.Close,
            contentDescription = null,
            tint = MaterialTheme.colors.secondary)
    }
}
