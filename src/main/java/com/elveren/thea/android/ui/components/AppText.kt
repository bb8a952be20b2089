/*
 * Shows a string in a caller-given TextStyle through Material Text.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
fun AppText(text: String, style: TextStyle) {
    Text(text = text, style = style)
}
