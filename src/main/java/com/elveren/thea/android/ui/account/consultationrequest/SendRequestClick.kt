/*
 * Sends a consultation request through the view model, using the user id of the selected doctor in
 * uiState.
 */
package com.elveren.thea.android.ui.account.consultationrequest

class SendRequestClick(
    private val viewModel: ConsultationRequestViewModel,
    private val uiState: ConsultationRequestUiState,
) : () -> Unit {
    override fun invoke() {
        viewModel.sendRequest(uiState.selectedDoctor.userId)
    }
}
