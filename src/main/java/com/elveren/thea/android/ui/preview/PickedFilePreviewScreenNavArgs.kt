/*
 * Navigation argument carrying the picked local file to its preview screen.
 */
package com.elveren.thea.android.ui.preview

import com.elveren.thea.common.LocalFile

data class PickedFilePreviewScreenNavArgs(
    val fileInfo: LocalFile
)
