package com.elveren.thea.android.ui.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.elveren.thea.android.R

/**
 * RowScope receiver means this is meant to fill a Row slot, such as button content.
 */
@Composable
fun RowScope.PickedFilePreviewScreenLambda2() {
    Text(
        text = stringResource(R.string.send),
        color = Color.White
    )
}
