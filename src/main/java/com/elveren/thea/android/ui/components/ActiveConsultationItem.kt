/*
 * Draws one consultation as a tappable, centered column: the doctor's avatar with the
 * unread-message count, then the doctor's last name, speciality and hospital name, each cut to one
 * line with an ellipsis. Tapping anywhere in the column hands the same Consultation back through
 * onClick.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.widgets.AvatarImage
import com.elveren.thea.common.consultation.Consultation

@Composable
fun ActiveConsultationItem(
    activeConsultation: Consultation,
    onClick: (Consultation) -> Unit
) {

    // clip comes before clickable so the touch ripple stays inside the rounded corners, and
    // padding comes after clickable so the padded margin is tappable too.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Transparent, RoundedCornerShape(8.dp))
            .clickable {
                onClick(activeConsultation)
            }
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passes the consultation's unread-message count to the avatar, with its border turned
        // off.
        AvatarImage(
            size = 56.dp,
            imageUrl = activeConsultation.consultationInfo.doctorImageUrl,
            count = activeConsultation.unreadMessageCount,
            hasBorder = false
        )
        // Without fillMaxWidth, this line is centered by the column's alignment rather than by
        // textAlign.
        Text(
            text = "Dr ${activeConsultation.consultationInfo.doctorLastName}",
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2
        )
        // The !! throws a NullPointerException when the speciality is null, so the consultation
        // must carry a value here.
        Text(
            text = activeConsultation.consultationInfo.doctorSpeciality!!,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
        // The hospital name has the same non-null requirement and uses a fixed color instead of
        // the theme's.
        Text(
            text = activeConsultation.consultationInfo.doctorHospitalName!!,
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF000066),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}
