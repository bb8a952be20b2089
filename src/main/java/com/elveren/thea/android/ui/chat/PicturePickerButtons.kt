/*
 * Draws two round picker buttons in a column, camera first and gallery second, each with a caption
 * under it. Taps go straight to the two callbacks the caller supplies, and both circles are filled
 * with the same brush. The class keeps no state of its own, so drawing it is only a matter of
 * invoking the instance inside a composition.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Camera
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * The callbacks run on each tap of their button, and the brush paints the background of both
 * circles.
 */
internal class PicturePickerButtons(
    private val onOpenCameraPicker: () -> Unit,
    private val brush: Brush,
    private val onOpenGalleryPicker: () -> Unit
) {
    /**
     * As an operator, invoke lets a caller draw the buttons with instance() from any composable
     * body.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each option sits in a fixed 72dp square, so the icon button and its caption share
            // that space, centred both ways.
            Column(
                modifier = Modifier.size(72.dp), verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The clip comes after the background, so the button's press indication is kept
                // inside the painted circle. A tint of Color.Unspecified applies no colour filter
                // to the icon.
                IconButton(
                    onClick = onOpenCameraPicker,
                    modifier = Modifier
                        .background(brush, shape = CircleShape)
                        .clip(CircleShape),
                    content = {
                        Icon(
                            imageVector = Icons.Outlined.Camera,
                            contentDescription = "take a photo",
                            tint = Color.Unspecified
                        )
                    }
                )
                // The caption comes from string resources and sits 4dp below the button.
                Text(
                    text = stringResource(R.string.camera),
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.body2
                )
            }

            // The gallery option copies the camera layout and changes only the icon, description,
            // caption and callback.
            Column(
                modifier = Modifier.size(72.dp), verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconButton(
                    onClick = onOpenGalleryPicker,
                    modifier = Modifier
                        .background(brush, shape = CircleShape)
                        .clip(CircleShape),
                    content = {
                        Icon(
                            imageVector = Icons.Outlined.PhotoLibrary,
                            contentDescription = "from gallery",
                            tint = Color.Unspecified
                        )
                    }
                )
                // The caption uses the same body2 style and spacing as the camera caption, so the
                // two options line up.
                Text(
                    text = stringResource(R.string.gallery),
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }

}
