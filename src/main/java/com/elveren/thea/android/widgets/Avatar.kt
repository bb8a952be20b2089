/*
 * Draws a circular user avatar loaded from a URL, with an optional border, an online badge and a
 * red count bubble. The public overload turns the URL into a Coil image loader and request. It
 * then hands them to the private overload, which stacks the image, badge and count in one Box.
 * Later children of the Box draw over earlier ones.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.theme.Green
import com.elveren.thea.android.ui.theme.Red600

/**
 * Takes the avatar's options and builds a loader and a circle-cropped request, then delegates all
 * layout to the private overload. It holds no state of its own.
 */
@Composable
fun AvatarImage(
    size: Dp,
    imageUrl: String? = null,
    placeholderResId: Int = R.drawable.default_user,
    count: Int? = null,
    hasBorder: Boolean = false,
    borderColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.7f),
    opacity: Float = 1.0f,
    hasBadge: Boolean = false,
    badgeSize: Dp = 15.dp
) {
    val context = LocalContext.current
    
    // Image loader with memory and disk caching; the placeholder resource is used on error and for null data
    val imageLoader = ImageLoader.Builder(context)
        .memoryCache {
            MemoryCache.Builder(context)
                .maxSizePercent(0.1) // Use up to 10% of app's available memory
                .build()
        }
        .diskCache {
            // Disk entries go to an "image_cache" folder under the app's cache directory, so the
            // system may clear them with other cache files.
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                .maxSizePercent(0.1)
                .build()
        }
        .crossfade(true)
        .placeholder(R.color.white_70)
        .error(placeholderResId)
        .fallback(placeholderResId)
        .build()

    // A null imageUrl still builds a valid request, which the loader resolves through its fallback
    // rather than failing.
    val imageRequest = ImageRequest.Builder(context)
        .data(imageUrl)
        .transformations(CircleCropTransformation())
        .build()

    AvatarImage(
        size, 
        imageRequest, 
        imageLoader,
        count, 
        hasBorder, 
        borderColor, 
        opacity, 
        hasBadge, 
        badgeSize
    )
}

/**
 * Lays out the avatar from a ready-made request and loader. Its opacity affects only the image,
 * not the badge or the count bubble.
 */
@Composable
private fun AvatarImage(
    size: Dp,
    imageRequest: ImageRequest,
    imageLoader: ImageLoader,
    count: Int? = null,
    hasBorder: Boolean = false,
    borderColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.7f),
    opacity: Float,
    hasBadge: Boolean = false,
    badgeSize: Dp = 15.dp
) {

    // RoundedCornerShape(50) sets each corner to 50 percent of the shape's size, so a square Box
    // becomes a full circle. For example, a 64.dp avatar gets 32.dp corners.
    Box(
        modifier = Modifier
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(50)
            )
            .size(size),
        contentAlignment = Alignment.TopStart
    ) {
        // The clip comes before the border, and the border is drawn inside the clipped bounds.
        // This keeps the 2.dp ring flush with the circular edge.
        AsyncImage(
            model = imageRequest,
            imageLoader = imageLoader,
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .fillMaxSize()
                .then(
                    if (hasBorder) {
                        Modifier.border(
                            width = 2.dp,
                            color = borderColor,
                            shape = RoundedCornerShape(50)
                        )
                    } else Modifier
                ),
            contentScale = ContentScale.Crop,
            alpha = opacity
        )

        // The badge is placed after the image, so it draws on top of the image at the bottom-right
        // corner.
        if (hasBadge) {
            AvatarBadge(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(badgeSize),
                color = Green
            )
        }

        // Zero and null both hide the bubble. Negative counts still show, with their minus sign.
        // The bubble stays 16.dp whatever the avatar size.
        if (count != null && count != 0) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .background(
                        color = Red600,
                        shape = RoundedCornerShape(50)
                    )
                    .border(1.dp, color = Color.White, shape = RoundedCornerShape(50))
                    .size(16.dp)
                    .align(Alignment.TopEnd)
            ) {
                // TextAlign.Center centers the text only horizontally within the full-size Text.
                // The 2.dp top padding moves the glyphs downward instead.
                Text(
                    text = count.toString(),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 2.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}

@Preview
@Composable
fun AvatarImagePreview() {
    // No imageUrl is passed, so the preview shows the placeholder through the fallback.
    AvatarImage(
        size = 64.dp, count = 4, hasBorder = true, hasBadge = true
    )
}
