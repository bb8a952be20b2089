/*
 * Renders a string resource as small, centered red text. The visible flag only switches its
 * opacity, so the text keeps its space in the layout.
 */
package com.elveren.thea.android.ui.doctorlogin

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * errorResId must be a valid string resource even when hidden, because stringResource resolves it
 * on every composition.
 */
@Composable
fun ErrorText(
    modifier: Modifier = Modifier,
    @StringRes errorResId: Int,
    visible: Boolean
) {
    Text(
        text = stringResource(id = errorResId),
        // Hidden via alpha so the text keeps its space in the layout
        modifier = modifier
            .alpha(if (visible) 1f else 0f),
        style = TextStyle(
            color = Color.Red,
            fontSize = 12.sp
        ),
        textAlign = TextAlign.Center,
    )
}
