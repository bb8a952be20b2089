/*
 * Draws the coloured header bars that sit on top of dialogs, each 42 dp tall with 8 dp rounded top
 * corners in the app's primary colour and white content. The summary variant puts the title first
 * and a close icon at the trailing end. The question variant starts with a back arrow, then a thin
 * white divider and the uppercased title. Neither keeps state: the caller passes the title text
 * and the onClick action, which runs when the icon area is tapped.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBackIos
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import java.util.Locale

/**
 * Header with the title on the left and a close button on the right that calls onClick.
 */
@Composable
fun SummaryDialogTitle(onClick: () -> Unit, title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .background(
                color = colorResource(R.color.color_primary),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the icon box leaves over, which pushes the close
        // button to the right edge; the two padding calls add up to 4 dp above and below and 16 dp
        // at the start.
        Text(
            text = title,
            style = MaterialTheme.typography.subtitle1.copy(
                color = Color.White,
                fontWeight = FontWeight.Medium
            ),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp, horizontal = 0.dp)
                .padding(start = 16.dp)
        )

        // clickable comes before padding, so the whole full-height box, including its 8 dp
        // padding, is the tap target.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clip(RoundedCornerShape(topStart = 8.dp))
                .clickable(onClick = onClick)
                .padding(8.dp), contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

/**
 * Header with a back button that calls onClick, a divider, then the title in uppercase.
 */
@Composable
fun QuestionDialogTitle(onClick: () -> Unit, title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .background(
                color = colorResource(R.color.color_primary),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip matches the bar's rounded top-left corner, and because it comes before
        // clickable, the ripple stays inside that corner.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clip(RoundedCornerShape(topStart = 8.dp))
                .clickable(onClick = onClick)
                .padding(8.dp), contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.ArrowBackIos,
                contentDescription = null,
                tint = Color.White
            )
        }
        // A 36 dp divider centred in the 42 dp row leaves a 3 dp gap above and below it.
        Divider(
            modifier = Modifier
                .height(36.dp)
                .width(1.dp),
            color = Color.White
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Uppercasing follows the device's default locale, so the result can differ by locale; in
        // Turkish, for example, i becomes a dotted İ.
        Text(
            text = title.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle1.copy(
                color = Color.White,
                fontWeight = FontWeight.Medium
            ),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp, horizontal = 0.dp)
        )
    }
}
