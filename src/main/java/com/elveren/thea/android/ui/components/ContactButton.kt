/*
 * Renders a full-width outlined pill button that shows an icon followed by a label. Both come from
 * resource ids the caller passes in. The icon, the label and the 1.dp border are all drawn in
 * R.color.color_primary. Clicks go straight to onClick.
 */
package com.elveren.thea.android.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

@Composable
fun ContactButton(
    onClick: () -> Unit,
    @StringRes labelRes: Int,
    @DrawableRes iconRes: Int,
) {
    // RoundedCornerShape(50) is a percentage, so each corner radius is half the button height and
    // the ends become fully round.
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(1.dp, colorResource(R.color.color_primary))
    ) {
        // A 16.dp gap separates icon and label. Alignment.Top lines up the tops of the 24.dp icon
        // and the text instead of centring them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.fillMaxWidth().padding(vertical = 0.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // label text. The tint recolours the drawable to the primary colour whatever its own
            // colours are.
            Image(
                painter = painterResource(iconRes), contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorResource(R.color.color_primary)),
            )

            // The label uses the h6 style of the current MaterialTheme.
            Text(stringResource(labelRes), color = colorResource(R.color.color_primary), style = MaterialTheme.typography.h6)
        }
    }
}
