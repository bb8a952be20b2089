package com.elveren.thea.android.ui.preview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elveren.thea.android.R

/**
 * Back icon tinted with the theme's secondary color; its content description comes from the back
 * string resource.
 */
@Composable
fun PickedFilePreviewScreenLambda1() {
    Icon(
        painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_left_24),
        contentDescription = stringResource(R.string.back),
        tint = MaterialTheme.colors.secondary
    )
}
