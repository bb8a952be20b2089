/*
 * Turns image info into a route and back for the preview screen. invoke encodes it as the single
 * path segment, arguments declares its nav type, and both argsFrom overloads decode it and throw
 * when it is missing. Content shows the screen with a result navigator typed to LocalFile, so a
 * caller waiting for this screen's result must expect a LocalFile.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.chat.ImageInfo
import com.elveren.thea.android.ui.navtype.imageInfoNavType
import com.elveren.thea.android.ui.preview.ImagePreviewScreen
import com.elveren.thea.android.ui.preview.ImagePreviewScreenNavArgs
import com.elveren.thea.android.ui.preview.ImagePreviewScreenStyle
import com.elveren.thea.common.LocalFile
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

/**
 * Image preview destination; the image info is a path argument, and the screen zooms in and out.
 */
object ImagePreviewScreenDestination : TypedDestination<ImagePreviewScreenNavArgs> {

    override fun invoke(navArgs: ImagePreviewScreenNavArgs): Direction = invoke(navArgs.imageInfo)

    operator fun invoke(imageInfo: ImageInfo): Direction = Direction(
        "$baseRoute/${imageInfoNavType.serializeValue(imageInfo)}"
    )

    override val baseRoute: String = "image_preview_screen"

    /**
     * The imageInfo placeholder must match the argument name and the keys read in argsFrom.
     */
    override val route: String = "$baseRoute/{imageInfo}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("imageInfo") {
                type = imageInfoNavType
            },
        )

    /**
     * Overrides the default destination style with the preview screen's own.
     */
    override val style: DestinationStyle = ImagePreviewScreenStyle

    /**
     * A missing value is an error, since the path segment is required.
     */
    override fun argsFrom(bundle: Bundle?): ImagePreviewScreenNavArgs = ImagePreviewScreenNavArgs(
        imageInfo = imageInfoNavType.safeGet(bundle, "imageInfo")
            ?: throw RuntimeException("'imageInfo' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): ImagePreviewScreenNavArgs = ImagePreviewScreenNavArgs(
        imageInfo = imageInfoNavType.get(savedStateHandle, "imageInfo")
            ?: throw RuntimeException("'imageInfo' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<ImagePreviewScreenNavArgs>.Content() {
        // No dependency container is built here; the screen gets only the result navigator.
        ImagePreviewScreen(resultBackNavigator = resultBackNavigator<LocalFile>())
    }
}
