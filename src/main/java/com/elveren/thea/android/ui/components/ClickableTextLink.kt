/*
 * Draws one line of underlined text in a link colour and runs the caller's action when the area is
 * tapped.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.elveren.thea.android.R

@Composable
fun ClickableTextLink(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    linkColor: Color = colorResource(id = R.color.color_primary),
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.clickable {
            onClick()
        },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text, style = MaterialTheme.typography.subtitle1.copy(
                color = linkColor, textDecoration = TextDecoration.Underline
            ), textAlign = textAlign
        )
    }
}
