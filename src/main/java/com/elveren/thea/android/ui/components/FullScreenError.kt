/*
 * Shows a full-screen error state: a fixed error drawable, a centered message from the given
 * string resource in a bundled font, and a retry button. The composable holds no state. A button
 * click only calls onRetry, so clearing the error or reloading is up to the caller. Unlike
 * EmptyPlaceholder, its size and padding are fixed, so it always fills the space its parent
 * offers.
 */
package com.elveren.thea.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

@Composable
fun FullScreenError(@StringRes messageResId: Int, onRetry: () -> Unit) {
    // The modifier is built here rather than taken as a parameter, so callers cannot resize or
    // re-pad this view.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative to accessibility services because contentDescription is null, and
        // it is drawn at a fixed 56 dp.
        Image(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(56.dp)
        )
        Spacer(Modifier.height(16.dp))
        // fillMaxWidth together with TextAlign.Center centers every wrapped line across the padded
        // width, not just the text block.
        Text(
            text = stringResource(id = messageResId),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.imprima_regular))
        )
        Spacer(Modifier.height(8.dp))
        // Since enabled is fixed to true, each tap calls onRetry again, even while an earlier
        // retry may still be running.
        TheaButton(
            text = stringResource(id = R.string.retry),
            enabled = true,
            onClick = onRetry
        )
    }
}
