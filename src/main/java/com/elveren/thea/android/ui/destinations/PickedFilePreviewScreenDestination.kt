/*
 * Carries a picked LocalFile to its preview screen. invoke serializes the file as the single path
 * segment with the local file nav type, and arguments declares that type. Both argsFrom overloads
 * decode it under the key fileInfo and throw when it is missing. Content builds no dependencies
 * and gives the screen only a result navigator typed to LocalFile, so whatever the screen sends
 * back reaches a recipient expecting LocalFile.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.navtype.localFileNavType
import com.elveren.thea.android.ui.preview.PickedFilePreviewScreen
import com.elveren.thea.android.ui.preview.PickedFilePreviewScreenNavArgs
import com.elveren.thea.common.LocalFile
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

/**
 * Preview of a file picked in the chat; the file is a path argument and goes back as the result
 * when it is to be sent.
 */
object PickedFilePreviewScreenDestination : TypedDestination<PickedFilePreviewScreenNavArgs> {

    override fun invoke(navArgs: PickedFilePreviewScreenNavArgs): Direction = invoke(navArgs.fileInfo)

    /**
     * The parameter is named fileInfo but holds a LocalFile. That name is also the placeholder and
     * the argsFrom key.
     */
    operator fun invoke(fileInfo: LocalFile): Direction = Direction(
        "$baseRoute/${localFileNavType.serializeValue(fileInfo)}"
    )

    override val baseRoute: String = "picked_file_preview_screen"

    override val route: String = "$baseRoute/{fileInfo}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("fileInfo") {
                type = localFileNavType
            },
        )

    /**
     * The segment is required, so an absent file ends in an exception, never a null.
     */
    override fun argsFrom(bundle: Bundle?): PickedFilePreviewScreenNavArgs = PickedFilePreviewScreenNavArgs(
        fileInfo = localFileNavType.safeGet(bundle, "fileInfo")
            ?: throw RuntimeException("'fileInfo' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): PickedFilePreviewScreenNavArgs =
        PickedFilePreviewScreenNavArgs(
            fileInfo = localFileNavType.get(savedStateHandle, "fileInfo")
                ?: throw RuntimeException("'fileInfo' argument is mandatory, but was not present!"),
        )

    @Composable
    override fun DestinationScope<PickedFilePreviewScreenNavArgs>.Content() {
        // The result type must match the LocalFile recipient on the calling side.
        PickedFilePreviewScreen(resultBackNavigator = resultBackNavigator<LocalFile>())
    }
}
