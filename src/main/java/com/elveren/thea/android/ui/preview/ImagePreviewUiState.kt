/*
 * Immutable state holding the single image the preview view model exposes.
 */
package com.elveren.thea.android.ui.preview

import com.elveren.thea.android.ui.chat.ImageInfo

data class ImagePreviewUiState(
        val imageInfo: ImageInfo
)
