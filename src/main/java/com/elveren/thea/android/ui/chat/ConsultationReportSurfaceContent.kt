/*
 * Places SummaryScreen inside a Material Surface, which takes its default colors from the current
 * theme.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val ConsultationReportSurfaceContent: @Composable () -> Unit = {
        Surface {
                SummaryScreen()
        }
}
