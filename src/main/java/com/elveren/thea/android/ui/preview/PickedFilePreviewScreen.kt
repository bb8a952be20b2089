/*
 * Shows a full-screen preview of one picked file and hands it back to the previous screen through
 * a ResultBackNavigator. All content comes from the view model's uiState.fileInfo. An empty title
 * marks an image: it hides the app-bar text and shows the file itself, loaded by Coil. Any other
 * file gets a card with an icon, its name, extension and size instead. Close and system back
 * return with no result, while Pick returns the LocalFile, and two small composables supply a back
 * icon and a send label.
 */
package com.elveren.thea.android.ui.preview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.elveren.thea.android.FILE_EXTENSIONS
import com.elveren.thea.android.R
import com.elveren.thea.android.extensions.formatFileSize
import com.elveren.thea.common.LocalFile
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.util.Locale

@Composable
fun PickedFilePreviewScreen(
    resultBackNavigator: ResultBackNavigator<LocalFile>,
    model: PickedFilePreviewViewModel = hiltViewModel(),
) {
    val uiState = model.uiState
    // Takes the text after the last dot, so "report.final.pdf" gives "pdf" and "archive.tar.gz"
    // gives "gz". A name with no dot, such as "README", gives the empty default.
    val extension = uiState.fileInfo.fileName.substringAfterLast(".", "")
    // The check matches "image" anywhere in the MIME type, for example "image/png". The resulting
    // empty title both leaves the app bar blank and selects the image branch further down, so the
    // two must stay in step.
    val title = uiState.fileInfo.run {
        if (mimeType.contains("image")) {
            ""
        } else {
            fileName
        }
    }

    // System back leaves without a result, the same as the close button, so the caller receives
    // nothing unless Pick is pressed.
    BackHandler {
        resultBackNavigator.navigateBack()
    }

    Scaffold(topBar = {
        TopAppBar(
            backgroundColor = Color.Transparent,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                IconButton(onClick = { resultBackNavigator.navigateBack() }) {
                    Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                }
                Text(
                    text = title,
                    color = Color.White,
                    style = MaterialTheme.typography.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }, backgroundColor = Color.Black) { paddingValues ->
        Column(Modifier.fillMaxWidth().padding(paddingValues), horizontalAlignment = Alignment.CenterHorizontally) {
            // The weight gives the preview all the height left after the Pick button is measured,
            // which keeps the button on screen.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Only non-image files have a title; they get an icon card instead of the image itself
                if (title.isNotEmpty()) {
                    // FILE_EXTENSIONS is searched as pairs of extension and drawable, and the
                    // first exact match wins. The comparison is case-sensitive against the
                    // entries, and any miss, including an empty extension, falls back to ic_file.
                    val iconRes = FILE_EXTENSIONS.find { (ext, _) ->
                        ext == extension
                    }?.second ?: R.drawable.ic_file

                    Box(modifier = Modifier.fillMaxSize().background(Color.DarkGray)) {
                        Column(
                            Modifier.fillMaxSize().padding(horizontal = 24.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(48.dp),
                                colorFilter = ColorFilter.tint(Color.LightGray),
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // The file name may wrap to three lines here, unlike the single-line
                            // app bar title.
                            Text(
                                text = title,
                                color = Color.White,
                                style = MaterialTheme.typography.body1,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // Uppercasing uses the device locale, so "pdf" shows as "PDF". A file
                            // without an extension shows an empty line.
                            Text(
                                text = extension.uppercase(Locale.getDefault()),
                                color = Color.LightGray,
                                style = MaterialTheme.typography.body2,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = uiState.fileInfo.fileSize.formatFileSize(),
                                color = Color.LightGray,
                                style = MaterialTheme.typography.body2,
                            )
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Coil receives the absolute path as a string. rememberAsyncImagePainter
                        // keeps the painter across recompositions, so the image is not requested
                        // again while the path stays the same.
                        Image(
                            painter = rememberAsyncImagePainter(uiState.fileInfo.file.absolutePath),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }

            // Returns the current LocalFile to the caller as this destination's result and pops
            // the screen.
            Button(
                onClick = {
                    resultBackNavigator.navigateBack(uiState.fileInfo)
                }, modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                // Color.Unspecified lets the text take the content color that the Button provides,
                // instead of a fixed color.
                Text(text = "Pick", style = MaterialTheme.typography.button, color = Color.Unspecified)
            }
        }
    }
}

/**
 * Back arrow whose accessibility label comes from the back string resource, tinted with the
 * theme's secondary color.
 */
@Composable
fun PickedFilePreviewBackIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_left_24),
        contentDescription = stringResource(R.string.back),
        tint = MaterialTheme.colors.secondary
    )
}

/**
 * The RowScope receiver means this label can only be placed inside a Row, such as a button's
 * content.
 */
@Composable
fun RowScope.PickedFilePreviewSendLabel() {
    Text(
        text = stringResource(R.string.send),
        color = Color.White
    )
}
