/*
 * A lazy-list item that renders the step of the consultation request flow matching
 * uiState.consultationState, and wires each screen to a small handler class in this package. Each
 * handler gets only what it needs: the view model to send a request, the Android context to launch
 * payment, the navigator to go back, or MainActions to contact support. The Initiated, Success and
 * SuccessPaymentFree branches pass their own state instance, so the casts inside PaymentClick,
 * ChatClick and SuccessFreeChatClick match the type they expect.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.elveren.thea.android.ui.main.MainActions
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class ConsultationRequestStateItem(
    private val uiState: ConsultationRequestUiState,
    private val doctorBasicInfo: DoctorBasicInfo,
    private val navigateToChat: (String) -> Unit,
    private val viewModel: ConsultationRequestViewModel,
    private val actions: MainActions,
    private val context: Context,
    private val navigator: DestinationsNavigator,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Binding the state to a local val lets the is-branches smart-cast it and hand that same
        // instance to the handlers.
        when (val consultationState = uiState.consultationState) {
            ConsultationState.Pending -> ConsultationPending()
            // NotFound is the only state that offers sending a request; the requesting flag is
            // passed along with the SendRequestClick handler.
            ConsultationState.NotFound -> ConsultationHome(
                requesting = uiState.requesting,
                onSendRequestClick = SendRequestClick(
                    viewModel,
                    uiState
                ),
                onContactUsClick = ContactUsClick(actions),
            )

            is ConsultationState.Initiated -> PaymentHome(
                onPaymentClick = PaymentClick(
                    context,
                    doctorBasicInfo,
                    consultationState = consultationState
                ),
            )

            ConsultationState.Verifying -> PaymentVerification()

            is ConsultationState.Success -> SuccessfulPayment(
                amount = doctorBasicInfo.pricing,
                onChatClick = remember(navigateToChat, consultationState) {
                    // The handler is remembered, keyed on navigateToChat and the state, so the
                    // same ChatClick survives recomposition until either changes, for example a
                    // new Success carrying another consultation id.
                    ChatClick(
                        navigateToChat,
                        consultationState
                    )
                },
            )

            is ConsultationState.SuccessPaymentFree -> SuccessfulPaymentFree(
                onChatClick = remember(navigateToChat, consultationState) {
                    // Keyed the same way as the paid case, so a new SuccessPaymentFree instance
                    // builds a fresh handler.
                    SuccessFreeChatClick(
                        navigateToChat,
                        consultationState
                    )
                },
            )

            is ConsultationState.PaymentFailed -> FailedPayment(
                amount = doctorBasicInfo.pricing,
                onBack = PaymentFailedBack(navigator),
                onContactUsClick = PaymentFailedContactUsClick(actions),
            )

            is ConsultationState.Error -> PaymentError(errorRes = consultationState.errorResId)
            ConsultationState.Unexpected -> UnexpectedPaymentStatus()
        }
    }
}
