/*
 * Makes a Compose Destinations screen show as a dialog.
 */
package com.elveren.thea.android.ui.preview

import androidx.compose.ui.window.DialogProperties
import com.ramcosta.composedestinations.spec.DestinationStyle

object ImagePreviewDialogStyle : DestinationStyle.Dialog {
    /**
     * Only back press dismisses; without the platform width cap, content chooses its width.
     */
    override val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
        usePlatformDefaultWidth = false
    )
}
