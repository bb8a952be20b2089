/*
 * Opens the chat for a free consultation, taking the id straight from the SuccessPaymentFree state
 * it was built with.
 */
package com.elveren.thea.android.ui.account.consultationrequest

class SuccessFreeChatClick(
    private val navigateToChat: (String) -> Unit,
    private val consultationState: ConsultationState,
) : () -> Unit {
    override fun invoke() {
        navigateToChat(
            /* consultationId = */
            (consultationState as ConsultationState.SuccessPaymentFree).consultationId,
        )
    }
}
