/*
 * Draws the org_logo drawable as a 128 dp square centred in a full-width row, typed as a
 * LazyItemScope extension so it can be used as a lazy list item.
 */
package com.elveren.thea.android.ui.partners

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

internal val becomePartnerLogoItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // Crop fills the square and trims any edges that do not fit. A null contentDescription
        // marks the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.org_logo),
            contentDescription = null,
            modifier = Modifier.size(128.dp),
            contentScale = ContentScale.Crop,
        )
    }
}
