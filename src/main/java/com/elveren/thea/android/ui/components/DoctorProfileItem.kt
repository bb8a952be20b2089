/*
 * Renders one doctor's profile as a white card with rounded corners, with a centered avatar above
 * three single-line text rows for name, speciality and hospital, and reports taps back to the
 * caller. Data flows straight from the DoctorProfile fields into AvatarImage and the Text rows,
 * with no state held here. The preview builds a sample profile for the IDE.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elveren.thea.android.widgets.AvatarImage
import com.elveren.thea.common.doctor.DoctorProfile

/**
 * The caller's modifier is applied only to the Card, while the inner Column always starts from a
 * fresh Modifier. Sizing passed in therefore shapes the card, not the content. The default no-op
 * handler still leaves the item clickable.
 */
@Composable
fun DoctorProfileItem(modifier: Modifier = Modifier, profile: DoctorProfile, onProfileSelected: (DoctorProfile) -> Unit = {}) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White
    ) {
        // The click handler sits on the Column, not the Card, so the whole padded area including
        // avatar and all three text lines is the tap target; onProfileSelected receives the same
        // profile passed in.
        Column(
            modifier = Modifier
                .clickable { onProfileSelected(profile) }
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // hasBadge is always true here regardless of the profile, so every item shows the
            // online state.
            AvatarImage(
                64.dp,
                imageUrl = profile.imageUrl,
                count = profile.topBadgeCount,
                hasBadge = true
            )
            // Padding comes before background here, so the 4dp top gap stays uncolored and the
            // tinted band covers only the text row. With one line, no soft wrap and Ellipsis, a
            // name too wide for the card ends in "…" instead of growing the card.
            Text(
                profile.displayName,
                style = MaterialTheme.typography.subtitle2,
                maxLines = 1,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.primary.copy(alpha = .2f)),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                softWrap = false
            )
            // Padding comes after fillMaxWidth here, so the text keeps an 8dp inset on each side
            // and any ellipsis appears 8dp before the card edge.
            Text(
                profile.speciality,
                style = MaterialTheme.typography.caption,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                textAlign = TextAlign.Center,
            )
            // The hospital row has the same layout as the speciality row but uses the primary
            // color and semibold weight.
            Text(
                profile.hospitalName,
                style = MaterialTheme.typography.caption,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewDoctorProfile() {
    // These arguments are positional, so reordering same-typed constructor parameters would move
    // the sample values into other fields without any compile error.
    DoctorProfileItem(profile = DoctorProfile(
        "adas",
        "John Doe",
        "Sample Hospital", "dentiste", null, 5)
    )
}
