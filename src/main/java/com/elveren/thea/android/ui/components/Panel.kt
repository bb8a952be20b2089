/*
 * Draws a 96dp-high clickable card with one side rounded by PanelType. The card holds an optional
 * background image, a title and subtitle column, and an optional icon. Panel takes its shape from
 * getShape and lays a coloured Row over the image. It then orders text and icon by type: LEFT
 * places the text before the icon, and RIGHT places the icon first. PanelText and PanelIcon are
 * private helpers used only by Panel, and the three previews render sample panels.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * textAlign has no default, so every caller must pass it. The bgColor default can read bgImage
 * because Kotlin default expressions may use parameters declared before them.
 */
@Composable
fun Panel(
    modifier: Modifier = Modifier,
    title: String? = null,
    iconResId: Int? = null,
    subTitle: String? = null,
    bgImage: Painter? = null,
    type: PanelType = PanelType.LEFT,
    textColor: Color = Color.Black.copy(alpha = 0.9f),
    textAlign: TextAlign,
    borderColor: Color = colorResource(id = R.color.color_accent),
    bgColor: Color = if (bgImage != null) Color.Transparent else Color.LightGray,
    onPanelClick: () -> Unit = {},
) {
    val shape = type.getShape()
    val stroke = BorderStroke(0.7.dp, borderColor)

    // Putting clip before clickable keeps the press indication inside the rounded corners. The
    // Row's 24dp vertical padding leaves 48dp of the fixed 96dp height for text and icon.
    Card(
        modifier = modifier
            .height(96.dp)
            .clip(type.getShape())
            .clickable { onPanelClick() },
        shape = shape,
        border = stroke
    ) {
        // The Card stacks its children, so the image is drawn first and the Row, with bgColor,
        // over it: over an image the default colour is transparent, and callers pass a
        // translucent tint.
        if (bgImage != null) {
            Image(
                painter = bgImage,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(bgColor)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalArrangement = when (type) {
                // Arrangement only moves children that do not fill the width, such as text without
                // an icon or the RIGHT branch. For LEFT they pack toward the end edge, which
                // getShape rounds, and RIGHT mirrors this.
                PanelType.LEFT -> Arrangement.End
                PanelType.RIGHT -> Arrangement.Start
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without an icon the text column gets no weight, so the arrangement above decides
            // where it sits.
            if (iconResId == null) {
                PanelText(title = title, subTitle = subTitle, textColor = textColor, textAlign = textAlign)
            } else {
                when (type) {
                    PanelType.LEFT -> {
                        // weight(1f) gives the text whatever width the 16dp gap and 40dp icon
                        // leave, so a long title wraps and ellipsizes instead of pushing the icon
                        // out of the card.
                        PanelText(
                            title = title,
                            subTitle = subTitle,
                            modifier = Modifier.weight(1f),
                            textColor = textColor,
                            textAlign = textAlign
                        )
                        // Horizontal padding of 8dp on each side of an empty Spacer makes a 16dp
                        // gap.
                        Spacer(Modifier.padding(horizontal = 8.dp))
                        PanelIcon(iconResId)
                    }

                    PanelType.RIGHT -> {
                        PanelIcon(iconResId)
                        Spacer(Modifier.padding(horizontal = 8.dp))
                        PanelText(title = title, subTitle = subTitle, textColor = textColor, textAlign = textAlign)
                    }
                }
            }
        }
    }
}

@Composable
private fun PanelText(title: String?, subTitle: String?, textColor: Color, modifier: Modifier = Modifier, textAlign: TextAlign) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title or subtitle emits no Text at all. The title stops at two lines, while the
        // subtitle sets no line limit and only ellipsizes when its height is constrained.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold, color = textColor, textAlign = textAlign),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        if (subTitle != null) {
            Text(
                text = subTitle,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold, color = textColor, textAlign = textAlign),
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun PanelIcon(iconResId: Int, modifier: Modifier = Modifier) {
    // The icon is fixed at 40dp, and with no content description accessibility services skip it.
    Image(
        painterResource(id = iconResId),
        contentDescription = null,
        modifier = modifier
            .size(40.dp)
    )
}

// extension to return different shapes based on PanelType
private fun PanelType.getShape(): RoundedCornerShape =
    when (this) {
        // Percent corners are measured against the shape's smaller side. In a 96dp-high panel at
        // least 96dp wide, 16 percent gives about 15.4dp on the two end corners.
        PanelType.LEFT -> RoundedCornerShape(topEndPercent = 16, bottomEndPercent = 16)
        PanelType.RIGHT -> RoundedCornerShape(topStartPercent = 16, bottomStartPercent = 16)
    }

@Preview
@Composable
fun LeftPanelPreview() {
    // The long title exercises the two-line limit and ellipsis next to the weighted icon layout.
    return Panel(
        title = "Left Panel - In publishing and graphic design, Lorem ipsum is a placeholder text commonly used to demonstrate the visual form of a document or a typeface without",
        iconResId = R.drawable.ambulance,
        textAlign = TextAlign.End
    )
}

@Preview
@Composable
fun RightPanelPreview() {
    // This covers the icon-first order and a subtitle under the title.
    return Panel(title = "Right Panel with a very load", iconResId = R.drawable.ambulance, type = PanelType.RIGHT, subTitle = "asdsdsd", textAlign = TextAlign.Start)
}

@Preview
@Composable
fun FillPanelPreview() {
    // Filling the width shows how the LEFT layout spreads across a full-width card.
    return Panel(
        modifier = Modifier
            .fillMaxWidth(),
        title = "Left Panel - In ithout In ithout In ithout In ithout In ithout",
        iconResId = R.drawable.ambulance,
        textAlign = TextAlign.Start
    )
}
