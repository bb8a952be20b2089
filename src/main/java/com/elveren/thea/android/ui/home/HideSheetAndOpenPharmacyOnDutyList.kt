/*
 * Hides the modal bottom sheet, then navigates to the list of pharmacies on duty.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.material.ModalBottomSheetState
import com.elveren.thea.android.ui.destinations.PharmacyOnDutyListScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal suspend fun hideSheetAndOpenPharmacyOnDutyList(
    sheetState: ModalBottomSheetState,
    navigator: DestinationsNavigator
) {
    // Navigation follows the suspending hide, so it starts only after the sheet is closed.
    sheetState.hide()
    navigator.navigate(PharmacyOnDutyListScreenDestination)
}
