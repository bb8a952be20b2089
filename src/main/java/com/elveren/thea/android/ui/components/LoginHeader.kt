/*
 * Stacks a full-width header image above the full logo, centered horizontally, inside a column
 * sized by the caller.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

@Composable
fun LoginHeader(modifier: Modifier = Modifier) {
    // The caller's modifier sizes and positions only the column; each image builds its own
    // modifier from a fresh Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // FillWidth scales the image to the column's width and lets its height follow the aspect
        // ratio.
        Image(
            painter = painterResource(id = R.drawable.bg_thea_pro_header),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // Fixed at 50dp tall and centered by the column's horizontal alignment.
        Image(
            painter = painterResource(id = R.drawable.ic_logo_full),
            contentDescription = null,
            modifier = Modifier.height(50.dp)
        )
    }
}
