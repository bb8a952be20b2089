/*
 * Stacks a full-width TheaButton labelled with R.string.contact_thea above a centred caption from
 * R.string.we_react_fast, 4.dp apart. onClick is passed straight to the button. A preview
 * composable shows the result with a no-op click.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elveren.thea.android.R

/**
 * The button reuses TheaButton, which has no loading state; any progress indication is left to
 * the caller.
 */
@Composable
fun ContactUsButton(
    onClick: () -> Unit,
) {
    // Horizontal centring only affects the caption, since the button already fills the width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        TheaButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.contact_thea),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            onClick = onClick,
        )

        // TextAlign.Center keeps each wrapped line of the caption centred, not just the text block
        // as a whole.
        Text(
            text = stringResource(R.string.we_react_fast),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

@Preview(showBackground = false)
@Composable
fun ContactUsButtonPreview(){
    // The empty trailing lambda is the onClick, so the preview renders without any action.
    ContactUsButton {}
}
