/*
 * Lays the screen out as a LazyColumn inside a ConstraintLayout. The first item is the overview
 * from ConsultationRequestOverviewItem. The second item shows the state section from
 * ConsultationRequestStateItem once the doctor's basic info is present, a full-screen error with
 * ConsultationRequestRefresh if that load failed, or ConsultationPending while neither is known. A
 * lifecycle observer tied to this composition calls model.verifyPayment on resume, and
 * ConsultationRequestDisposeEffect gives the effect's dispose result. The composables below are
 * the bodies for each consultation state.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.chat.toDoctorOpponent
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.ContactUsButton
import com.elveren.thea.android.ui.components.FullScreenError
import com.elveren.thea.android.ui.components.PaymentButton
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The selected doctor's overview, then what the consultation's state allows: send a request, pay,
 * or open the chat. Coming back from PaymentActivity resumes the screen, and an initiated payment
 * is then checked with the backend.
 */
@Composable
fun ConsultationRequestScreen(
    navigator: DestinationsNavigator,
    mainActions: MainActions,
    drawerState: DrawerState,
    model: ConsultationRequestViewModel = hiltViewModel(),
) {
    val uiState = model.uiState
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner and model: if either changes, the old effect is disposed through the
    // returned result and a fresh observer is added to the current owner.
    DisposableEffect(lifecycleOwner, model) {
        val observer = LifecycleEventObserver { _, event ->
            val consultationState = model.uiState.consultationState
            // Every resume while the state is still Initiated calls verifyPayment again with that
            // state's paymentId. Other events and other states do nothing.
            if (event == Lifecycle.Event.ON_RESUME && consultationState is ConsultationState.Initiated) {
                model.verifyPayment(consultationState.paymentId)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ConsultationRequestDisposeEffect(lifecycleOwner, observer, model)
    }

    // The chat replaces this screen, so back from the chat returns home.
    val navigateToChat: (String) -> Unit = remember(navigator, uiState.selectedDoctor) {
        { consultationId ->
            navigator.navigate(
                ChatScreenDestination(uiState.selectedDoctor.toDoctorOpponent(), consultationId),
                builder = ConsultationRequestPopUpToHome,
            )
        }
    }

    // A consultation already in progress opens its chat once.
    uiState.openChat.contentIfNotHandled?.let(navigateToChat)

    Scaffold(topBar = {
        TheaAppBar(drawerState = drawerState, onBackPress = ConsultationRequestPopBack(navigator))
    }) { padding ->
        ConstraintLayout(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The reference lets ConsultationRequestConstraints place the list within the
            // ConstraintLayout.
            val list = createRef()
            LazyColumn(
                modifier = Modifier.constrainAs(list, ConsultationRequestConstraints).fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // ConsultationRequestOverviewItem(uiState) returns an item body that is invoked
                // with this LazyItemScope. The overview item is present whatever the load state.
                item { ConsultationRequestOverviewItem(uiState)(this) }

                // Copied into locals so the when below can smart-cast them to non-null inside the
                // item lambdas.
                val doctorBasicInfo = uiState.doctorBasicInfo
                val doctorBasicInfoError = uiState.getDoctorBasicInfoError
                // Order decides the case: loaded info wins even if an error is also set, and the
                // pending spinner shows only when both are null.
                when {
                    doctorBasicInfo != null -> item {
                        ConsultationRequestStateItem(
                            uiState, doctorBasicInfo, navigateToChat, model, mainActions, context, navigator
                        )(this)
                    }

                    doctorBasicInfoError != null -> item {
                        FullScreenError(doctorBasicInfoError, ConsultationRequestRefresh(model))
                    }

                    else -> item { ConsultationPending() }
                }
            }
        }
    }
}

/** Shown while the consultation's state is loading. */
@Composable
fun ConsultationPending() {
    CircularProgressBar(modifier = Modifier.padding(32.dp))
}

/** No consultation with this doctor yet: send a request. */
@Composable
fun ConsultationHome(
    requesting: Boolean,
    onSendRequestClick: SendRequestClick,
    onContactUsClick: ContactUsClick,
) {
    // While requesting, the send button is disabled and a spinner appears under it, so a second
    // request cannot be sent from here.
    StateColumn {
        TheaButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.send_consultation_request),
            enabled = !requesting,
            fontSize = 16.sp,
            onClick = onSendRequestClick,
        )
        if (requesting) CircularProgressBar()
        ContactUsButton(onClick = onContactUsClick)
    }
}

/** The consultation waits for its fee: no payment has been confirmed yet. */
@Composable
fun PaymentHome(onPaymentClick: PaymentClick) {
    StateColumn {
        Text(
            text = stringResource(R.string.pay_consultation_fee),
            style = MaterialTheme.typography.h5,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        StateText(R.string.payment_not_confirmed)
        PaymentButton(onClick = onPaymentClick)
    }
}

/** Shown while the backend checks the payment. */
@Composable
fun PaymentVerification() {
    StateColumn {
        CircularProgressBar()
        StateText(R.string.payment_verification)
    }
}

/**
 * amount is formatted into successful_payment as its argument, so that string needs a placeholder
 * that takes an integer.
 */
@Composable
fun SuccessfulPayment(amount: Int, onChatClick: () -> Unit) {
    StateColumn {
        Text(
            text = stringResource(R.string.successful_payment, amount),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
        StartConsultationButton(onChatClick)
    }
}

/**
 * Uses the same chat button as SuccessfulPayment, but with the fixed free_consultation message and
 * no amount.
 */
@Composable
fun SuccessfulPaymentFree(onChatClick: () -> Unit) {
    StateColumn {
        StateText(R.string.free_consultation)
        StartConsultationButton(onChatClick)
    }
}

/**
 * amount fills failed_payment's argument. The back button is drawn unfilled, with the contact
 * button below it.
 */
@Composable
fun FailedPayment(amount: Int, onBack: () -> Unit, onContactUsClick: () -> Unit) {
    StateColumn {
        Text(
            text = stringResource(R.string.failed_payment, amount),
            color = MaterialTheme.colors.error,
            textAlign = TextAlign.Center,
        )
        TheaButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.back),
            filled = false,
            onClick = onBack,
        )
        ContactUsButton(onClick = onContactUsClick)
    }
}

/**
 * Takes the message as a string resource id, so callers pick the text while the error styling
 * stays the same.
 */
@Composable
fun PaymentError(@StringRes errorRes: Int) {
    StateColumn {
        Text(
            text = stringResource(errorRes),
            color = MaterialTheme.colors.error,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun UnexpectedPaymentStatus() {
    StateColumn {
        StateText(R.string.unexpected_payment_status)
    }
}

/**
 * Shared layout of every state body except ConsultationPending: full width, 32 dp side padding, 16
 * dp between children, centred horizontally.
 */
@Composable
private fun StateColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * Centred text from a resource, used for the short status messages of several states.
 */
@Composable
private fun StateText(@StringRes textRes: Int) {
    Text(text = stringResource(textRes), textAlign = TextAlign.Center)
}

/**
 * Shared by SuccessfulPayment and SuccessfulPaymentFree, so both open the chat through the same
 * full-width button.
 */
@Composable
private fun StartConsultationButton(onChatClick: () -> Unit) {
    TheaButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.start_consultation),
        fontSize = 16.sp,
        onClick = onChatClick,
    )
}
