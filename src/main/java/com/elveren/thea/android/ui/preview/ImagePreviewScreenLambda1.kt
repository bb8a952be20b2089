package com.elveren.thea.android.ui.preview

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.elveren.thea.android.ui.components.CircularProgressBar

@Composable
fun SubcomposeAsyncImageScope.ImagePreviewScreenLambda1() {
    // Error shows the same spinner as Loading, so a failed load never reaches the content slot and
    // keeps spinning.
    when (painter.state) {
        is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
            CircularProgressBar()
        }
        else -> {
            SubcomposeAsyncImageContent()
        }
    }
}
