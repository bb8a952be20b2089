/*
 * Draws a full-width green bar with a green tab hanging centered beneath it, labelled in bold
 * white with the localized "available" string; the preview function renders the tag alone at
 * design time.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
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
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.theme.Green

@Composable
fun DoctorAvailabilityTag() {
  // Filling the width lets the divider span the whole parent, while horizontal centering places
  // the narrower tab in the middle under it.
  Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Divider(color = Green, thickness = 4.dp)

    // Only the bottom corners are rounded, so the tab's flat top meets the divider and it appears
    // to hang from the bar; wrapContentSize keeps the tab only as wide as its text.
    Box(
        modifier =
            Modifier.wrapContentSize()
                .background(
                    color = Green,
                    shape = RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp),
                ),
        contentAlignment = Alignment.Center,
    ) {
      // Padding applied here sits inside the green background, widening the tab 24dp on each side
      // and 8dp above and below the text.
      Text(
          text = stringResource(R.string.available),
          modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
          style =
              MaterialTheme.typography.h6.copy(
                  color = Color.White,
                  fontWeight = FontWeight.Bold,
                  textAlign = TextAlign.Center,
              ),
      )
    }
  }
}

/**
 * showBackground draws a backdrop behind the tag in the preview instead of a transparent canvas.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDoctorAvailabilityTag() {
  DoctorAvailabilityTag()
}
