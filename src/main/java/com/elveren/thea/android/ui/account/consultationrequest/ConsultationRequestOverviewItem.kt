/*
 * A lazy-list item that shows the consultation overview for the selected doctor once basic info
 * has loaded, and otherwise reserves space in the list.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elveren.thea.android.ui.components.ConsultationOverview

class ConsultationRequestOverviewItem(
    private val uiState: ConsultationRequestUiState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // This check runs on every recomposition, so the overview replaces the placeholder as soon
        // as uiState carries doctor info. Until then, the empty Box holds 40% of the parent's
        // height so the list does not collapse while loading.
        if (uiState.doctorBasicInfo != null){
        ConsultationOverview(
            modifier = Modifier.fillMaxWidth(),
            doctor = uiState.selectedDoctor,
            doctorBasicInfo = uiState.doctorBasicInfo,
        )
    }else{
        // Placeholder until the doctor's info is available.
        Box(modifier = with(item) { Modifier.fillParentMaxHeight(0.4f) })
    }
}
}
