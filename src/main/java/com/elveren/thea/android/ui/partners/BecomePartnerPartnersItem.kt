/*
 * Builds the partners section of a lazy list item. It shows a centred, semi-bold h5 title from the
 * our_partners string, a short pill-shaped accent bar in color_primary, and the ic_partners image
 * stretched to the row's width. The children are emitted directly with no wrapping layout, so the
 * item that hosts the lambda places them. Fixed Spacers give the gaps of 24, 4 and 16 dp.
 */
package com.elveren.thea.android.ui.partners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * Because the bar is 80 dp wide and only 4 dp tall, CircleShape rounds its short ends fully,
 * giving a pill. ContentScale.Fit keeps the image's aspect ratio, so it scales to the full width
 * without cropping. Its null contentDescription marks it as decorative.
 */
internal val becomePartnerPartnersItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = stringResource(R.string.our_partners),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5,
        fontWeight = FontWeight.SemiBold,
    )
    Spacer(modifier = Modifier.height(4.dp))
    // Short rounded accent bar under the title
    Box(
        modifier =
            Modifier
                .width(80.dp)
                .height(4.dp)
                .background(
                    color = colorResource(id = R.color.color_primary),
                    shape = CircleShape,
                ).clip(CircleShape),
    )
    Spacer(modifier = Modifier.height(16.dp))
    Image(
        painter = painterResource(id = R.drawable.ic_partners),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Fit,
    )
}
