/*
 * Hides the modal bottom sheet, then navigates to the become-partner screen.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.material.ModalBottomSheetState
import com.elveren.thea.android.ui.destinations.BecomePartnerScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal suspend fun hideSheetAndOpenBecomePartner(
    sheetState: ModalBottomSheetState,
    navigator: DestinationsNavigator
) {
    // The suspending hide returns once the sheet is closed, so navigation starts only afterwards.
    sheetState.hide()
    navigator.navigate(BecomePartnerScreenDestination)
}
