/*
 * Shows one chat image full-screen on black, with a see-through top bar over it that gives a back
 * arrow, the sender's name and the send time. The image URL, name and time come from the view
 * model's uiState.imageInfo, and Coil loads the image. ImagePreviewLoadingContent is an image slot
 * that shows a spinner until the image loads. ImagePreviewBackIcon is a small white arrow icon.
 */
package com.elveren.thea.android.ui.preview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.TheaIconButton
import com.elveren.thea.common.LocalFile
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * Navigation args come from ImagePreviewScreenNavArgs and the animations from
 * ImagePreviewScreenStyle; the navigator can return a LocalFile, but every exit here calls
 * navigateBack() with no result.
 */
@Destination(navArgsDelegate = ImagePreviewScreenNavArgs::class, style = ImagePreviewScreenStyle::class)
@Composable
fun ImagePreviewScreen(
    resultBackNavigator: ResultBackNavigator<LocalFile>,
    model: ImagePreviewViewModel = hiltViewModel()
) {
    // Destructuring takes ImageInfo's components by position, so the order must stay URL, sender
    // name, send time.
    val (imageUrl, senderFullName, sentAt) = model.uiState.imageInfo
    // The system back gesture and the toolbar arrow both call navigateBack(), so either way the
    // caller gets no result.
    BackHandler {
        resultBackNavigator.navigateBack()
    }
    // Box draws its children in order, so the TopAppBar declared after the image sits on top of
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // FillWidth scales the image to the screen width; centring it puts any spare height evenly
        // above and below.
        SubcomposeAsyncImage(
            contentScale = ContentScale.FillWidth,
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        ) {
            // The bare content slot has no placeholder, so while loading or after an error only
            // the black background shows.
            SubcomposeAsyncImageContent()
        }
        // The bar is onSurface at 32% alpha with zero elevation, so the image shows through it and
        // no shadow falls on it.
        TopAppBar(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.32f),
            elevation = 0.dp
        ) {
            TheaIconButton(onClick = { resultBackNavigator.navigateBack() }) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) gives the column whatever width is left after the button and the 4dp
            // spacer, so a long name is cut with an ellipsis.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = senderFullName,
                    style = MaterialTheme.typography.subtitle2.copy(
                        fontSize = 14.sp, fontWeight = FontWeight.W600, color = Color.White
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // With no maxLines set, a long time string may wrap onto more lines.
                Text(
                    text = sentAt,
                    style = TextStyle(
                        fontSize = 10.sp,
                        color = Color.White
                    )
                )
            }
        }
    }
}

/**
 * Loading and Error both show the spinner; Success and Empty go to the else branch and draw the
 * image.
 */
@Composable
fun SubcomposeAsyncImageScope.ImagePreviewLoadingContent() {
    when (painter.state) {
        is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> {
            CircularProgressBar()
        }
        else -> {
            SubcomposeAsyncImageContent()
        }
    }
}

@Composable
fun ImagePreviewBackIcon() {
    // A 28dp white-tinted arrow, cropped to a circle so it reads clearly on dark backgrounds.
    Image(
        painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_left_24),
        contentDescription = null,
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(Color.White)
    )
}
