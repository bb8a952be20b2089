/*
 * Immutable state wrapping one LocalFile; data-class equality compares states by that file.
 */
package com.elveren.thea.android.ui.preview

import com.elveren.thea.common.LocalFile

data class ImagePickupPreviewUiState(
    val fileInfo: LocalFile
)
