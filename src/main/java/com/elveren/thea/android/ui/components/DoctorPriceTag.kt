/*
 * Draws a pill-shaped consultation price badge in Compose. A fixed-height ConstraintLayout is
 * clipped to a circle shape, and a cropped background image fills it. The amount, a currency label
 * and a per-consultation caption sit over the image, placed relative to one another through
 * constraint references rather than in rows or columns.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.elveren.thea.android.R

@Composable
fun ConsultationPriceTag(
    modifier: Modifier = Modifier,
    pricing: Int
) {
    // The background colour is transparent, so the visible fill comes only from the image, and the
    // clip rounds the image's cropped corners.
    ConstraintLayout(
        modifier = modifier
            .background(Color.Transparent, shape = CircleShape)
            .height(52.dp)
            .clip(shape = CircleShape)
    ) {
        // Each of the four references is bound by exactly one constrainAs call below.
        val (image, price, currency, perConsultation) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.bg_price_tag),
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(image) {
                    // Linking all four sides centres the image, and fillMaxWidth stretches it
                    // across the badge.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )
        Text(
            text = "$pricing",
            style = MaterialTheme.typography.h6.copy(
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            ),
            letterSpacing = 0.5.sp,
            modifier = Modifier.constrainAs(price) {
                // The amount shares its left edge with the caption, so it follows the caption's
                // position.
                start.linkTo(perConsultation.start)
                top.linkTo(price.top, margin = (-8).dp)
            }
        )
        Text(
            text = stringResource(id = R.string.currency),
            style = MaterialTheme.typography.caption.copy(
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            ),
            letterSpacing = 0.5.sp,
            modifier = Modifier.constrainAs(currency) {
                // With both horizontal sides linked, the currency label is centred in the gap
                // between the amount's end and the caption's end.
                top.linkTo(parent.top, margin = 8.dp)
                end.linkTo(perConsultation.end)
                start.linkTo(price.end)
            }
        )
        Text(
            text = stringResource(id = R.string.per_consultation),
            style = MaterialTheme.typography.caption.copy(
                color = MaterialTheme.colors.primary
            ),
            letterSpacing = 0.5.sp,
            modifier = Modifier.constrainAs(perConsultation) {
                // The negative margin pulls the caption up into the amount's line box, so the two
                // lines sit tighter.
                top.linkTo(price.bottom, margin = (-4).dp)
                // The caption is inset 16dp from each side and centred, which also anchors the
                // amount and currency.
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
            }
        )
    }
}
