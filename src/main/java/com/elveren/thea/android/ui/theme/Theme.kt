/*
 * Wraps content in a Material theme that uses the app palette by default, the app shapes, and the
 * current typography with every text style switched to one bundled font. Callers may pass another
 * Colors to replace the palette, while shapes and fonts stay fixed.
 */
package com.elveren.thea.android.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.elveren.thea.android.R

@Composable
fun TheaTheme(
    colors: Colors = TheaPalette,
    content: @Composable () -> Unit
) {
    val imprimaFont = FontFamily(Font(R.font.imprima_regular))
    MaterialTheme(
        colors = colors,
        typography = MaterialTheme.typography.copy(
            h1 = MaterialTheme.typography.h1.copy(fontFamily = imprimaFont),
            h2 = MaterialTheme.typography.h2.copy(fontFamily = imprimaFont),
            h3 = MaterialTheme.typography.h3.copy(fontFamily = imprimaFont),
            h4 = MaterialTheme.typography.h4.copy(fontFamily = imprimaFont),
            h5 = MaterialTheme.typography.h5.copy(fontFamily = imprimaFont),
            h6 = MaterialTheme.typography.h6.copy(fontFamily = imprimaFont),
            subtitle1 = MaterialTheme.typography.subtitle1.copy(fontFamily = imprimaFont),
            subtitle2 = MaterialTheme.typography.subtitle2.copy(fontFamily = imprimaFont),
            body1 = MaterialTheme.typography.body1.copy(fontFamily = imprimaFont),
            body2 = MaterialTheme.typography.body2.copy(fontFamily = imprimaFont),
            button = MaterialTheme.typography.button.copy(fontFamily = imprimaFont),
            caption = MaterialTheme.typography.caption.copy(fontFamily = imprimaFont),
            overline = MaterialTheme.typography.overline.copy(fontFamily = imprimaFont),
        ),
        shapes = TheaShapes,
        content = content
    )
}
