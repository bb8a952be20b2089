/*
 * Two pill-shaped buttons for the app's screens. NextButton draws its own clickable box with a
 * near-white fill and a bold black label, and calls onNext on each tap. TheaButton wraps the
 * Material Button and picks its colors and border from the filled flag and the theme. Callers
 * decide what a click does.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elveren.thea.android.ui.theme.Brown400

@Composable
fun NextButton(
    onNext: () -> Unit,
    text: String = "Suivant >>"
) {
    // The interaction source is remembered, so one instance tracks press state across
    // recompositions and feeds the ripple below.
    val interactionSource = remember { MutableInteractionSource() }

    // Order matters here. Clip comes first so the bounded ripple and the background stay inside
    // the pill. Padding comes last so the 24 by 8 dp inset lies inside the clickable, filled area.
    // RoundedCornerShape(50) means 50 percent of the smaller side, so the ends are fully round.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = MaterialTheme.colors.primary
                ),
                onClick = { onNext() }
            )
            .background(
                color = Color(0xFFFAFAFA),
                shape = RoundedCornerShape(50)
            )
            .padding(24.dp, 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The caller's modifier passes straight to Button, so size and placement are set from outside.
 */
@Composable
fun TheaButton(
    modifier: Modifier = Modifier,
    text: String = "Button",
    filled: Boolean = true,
    enabled: Boolean = true,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    onClick: () -> Unit,
) {
    // Elevation rises from 1 dp to 2 dp while the button is pressed.
    val defaultElevation = 1.dp
    val pressedElevation = 2.dp

    // When disabled, filled no longer changes the fill: both kinds show half-transparent Brown400
    // with white text, but the border still follows filled.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation, pressedElevation),
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, if (filled) MaterialTheme.colors.secondary else MaterialTheme.colors.primary),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (filled) Brown400 else Color.White,
            contentColor = if (filled) Color.White else Brown400,
            disabledBackgroundColor = Brown400.copy(alpha = 0.5f),
            disabledContentColor = Color.White
        )
    ) {
        // Long labels stay on one line and end with an ellipsis instead of wrapping.
        Text(text = text, fontSize = fontSize, fontWeight = fontWeight, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
