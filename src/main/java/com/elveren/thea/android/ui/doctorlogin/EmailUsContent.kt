/*
 * Defines a reusable row body with a send-email icon, a small gap and the send-us-email label,
 * drawn in the theme's primary color and the imprima font.
 */
package com.elveren.thea.android.ui.doctorlogin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * It is typed as a RowScope extension lambda, so it can be passed directly as the content slot of
 * Row-based composables; the spacer's 3dp padding on every side makes a 6dp by 6dp gap, and the
 * icon's description is read by screen readers.
 */
internal val emailUsContent: @Composable (RowScope.() -> Unit) = {
    Image(
        painter = painterResource(id = R.drawable.ic_send_email),
        contentDescription = "Email us"
    )
    Spacer(modifier = Modifier.padding(3.dp))
    Text(
        stringResource(id = R.string.send_us_email),
        color = MaterialTheme.colors.primary,
        fontFamily = FontFamily(Font(R.font.imprima_regular))
    )
}
