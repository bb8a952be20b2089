/*
 * Wraps ConsultationReportSurfaceContent in a MaterialTheme with default colors, typography and
 * shapes, since none are passed.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

internal val ConsultationReportThemeContent: @Composable () -> Unit = {

        MaterialTheme(content = ConsultationReportSurfaceContent)

}
