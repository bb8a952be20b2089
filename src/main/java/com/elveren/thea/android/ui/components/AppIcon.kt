package com.elveren.thea.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Icon drawn from a drawable resource, tinted with the content colour unless a tint is given.
 */
@Composable
fun AppIcon(
    @DrawableRes resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // The default tint applies the content alpha, so a dimmed parent also dims the icon. Pass
    // Color.Unspecified to keep the drawable's own colours.
    Icon(painterResource(id = resId), contentDescription, modifier, tint)
}
