/*
 * Hides the modal bottom sheet, then opens the doctor dashboard for a connected user or the login
 * screen otherwise.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.material.ModalBottomSheetState
import com.elveren.thea.android.ui.destinations.DoctorDashboardScreenDestination
import com.elveren.thea.android.ui.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal suspend fun hideSheetAndOpenDoctorOrLogin(
    sheetState: ModalBottomSheetState,
    isUserConnected: Boolean,
    navigator: DestinationsNavigator
) {
    sheetState.hide()
    // The connection flag is passed in by the caller and read once, after the sheet has finished
    // hiding.
    if (isUserConnected)
        navigator.navigate(DoctorDashboardScreenDestination)
    else
        navigator.navigate(LoginScreenDestination(null))
}
