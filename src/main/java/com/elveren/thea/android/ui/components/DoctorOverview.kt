/*
 * Shows a centred doctor header: a large avatar loaded from the doctor's image URL, the display
 * name in semibold, then a fixed "official doctor" label from string resources. The preview
 * renders it with a hand-built AvailableDoctor.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elveren.thea.android.R
import com.elveren.thea.android.widgets.AvatarImage
import com.elveren.thea.android.widgets.AvatarSize
import com.elveren.thea.common.doctor.AvailableDoctor

@Composable
fun DoctorOverview(doctor: AvailableDoctor) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            // The avatar size comes from the shared AvatarSize.LARGE value, so it stays the same
            // as large avatars elsewhere.
            AvatarImage(
                size = AvatarSize.LARGE.size,
                imageUrl = doctor.imageUrl
            )
        }

        // This is the only gap in the column, so the name and the label below it sit directly on
        // each other.
        Spacer(modifier = Modifier.height(8.dp))
        // Text wraps its content, so centre alignment only shows when a long name breaks across
        // lines.
        Text(
            text = doctor.displayName,
            style = TextStyle(
                color = Color.Black,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )

        // The label does not depend on the doctor, and loading it from resources lets it follow
        // the device locale.
        Text(
            text = stringResource(id = R.string.official_doctor),
            style = TextStyle(
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
            )
        )
    }
}

@Preview
@Composable
fun PreviewDoctorOverview() {
    // Lets the IDE preview draw the layout without live data.
    DoctorOverview(AvailableDoctor("", "John", "Doe", "", null, "FM THEA"))
}
