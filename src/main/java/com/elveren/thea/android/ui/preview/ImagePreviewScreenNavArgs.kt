/*
 * Carries the ImageInfo that the preview destination receives.
 */
package com.elveren.thea.android.ui.preview

import com.elveren.thea.android.ui.chat.ImageInfo

data class ImagePreviewScreenNavArgs(val imageInfo: ImageInfo)
