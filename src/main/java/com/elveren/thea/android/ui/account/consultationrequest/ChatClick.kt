/*
 * Opens the chat for a paid consultation; it must be built with a Success state, or the cast
 * throws when it is tapped.
 */
package com.elveren.thea.android.ui.account.consultationrequest

class ChatClick(
    private val navigateToChat: (String) -> Unit,
    private val consultationState: ConsultationState,
) : () -> Unit {
    override fun invoke() {
        navigateToChat(
            /* consultationId = */
            (consultationState as ConsultationState.Success).basicConsultation.consultationId,
        )
    }
}
