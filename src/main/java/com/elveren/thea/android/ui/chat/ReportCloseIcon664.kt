package com.elveren.thea.android.ui.chat

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close

/**
 * Singleton composable lambda, so callers can pass the same instance each time instead of
 * allocating a new lambda.
 */
private object ReportCloseIcon664 : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        // Tint follows the theme's secondary color and changes when the theme changes. No
        // description, so it is decorative.
        Icon(imageVector = Icons.Outlined.Close,
            contentDescription = null,
            tint = MaterialTheme.colors.secondary)
    }
}
