/*
 * Shows PatientAppBar as a composable lambda, adding no layout or arguments.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.runtime.Composable

internal val ConsultationReportAppBarContent: @Composable () -> Unit = {
        PatientAppBar()
}
