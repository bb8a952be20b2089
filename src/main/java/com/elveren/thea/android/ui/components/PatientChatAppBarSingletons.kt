package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Single shared instances. The second is typed with a RowScope receiver to match the slot it
 * fills.
 */
internal val patientChatAppBarLambda1: @Composable () -> Unit =
    @Composable { PatientChatAppBarLambda1() }

/**
 * The RowScope receiver is needed to call the RowScope extension PatientChatAppBarLambda2.
 */
internal val patientChatAppBarLambda2: @Composable RowScope.() -> Unit =
    @Composable { PatientChatAppBarLambda2() }

internal val patientChatAppBarLambda3: @Composable () -> Unit =
    @Composable { PatientChatAppBarLambda3() }
