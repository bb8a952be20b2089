/*
 * Renders the payment confirmation step for a consultation: an overview of the selected doctor, a
 * prompt with price and doctor name, a fixed drawable, a phone number field and two buttons. All
 * shown data comes from the injected view model's uiState and paymentConfirmFormUiState, and every
 * input goes back to that model: typed text through onPhoneNumberChange and the confirm button
 * through proceedPayment. Navigation only pops the back stack, reached from both the app bar and
 * the Back button.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.ConsultationOverview
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaTextInputField
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The model defaults to hiltViewModel(), so callers normally supply only the navigator and the
 * drawer state shared with TheaAppBar.
 */
@Composable
fun PaymentConfirmScreen(
    model: PaymentConfirmViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    drawerState: DrawerState
) {

    // Both states are read from the model rather than held in local remembered state, so the
    // screen keeps no form data of its own.
    val uiState = model.uiState
    val paymentConfirmFormUiState = model.paymentConfirmFormUiState

    // The padding handed to content is applied to the LazyColumn so the list is laid out below the
    // top bar instead of under it.
    Scaffold(
        topBar = {
            TheaAppBar(
                drawerState = drawerState,
                onBackPress = {
                    navigator.popBackStack()
                }
            )
        },
        content = { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(
                    padding
                ),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {
                // The three list items are separated by 24dp each, and the extra 16dp bottom
                // content padding keeps the button row off the screen edge.
                item {
                    ConsultationOverview(
                        modifier = Modifier.fillMaxWidth(),
                        doctor = uiState.selectedDoctor,
                        doctorBasicInfo = uiState.doctorBasicInfo,
                    )
                }

                item {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The format string receives pricing first and displayName second, so its
                        // placeholders must follow that order.
                        Text(
                            text = stringResource(id = R.string.require_confirm_payment,
                                uiState.doctorBasicInfo.pricing, uiState.selectedDoctor.displayName),
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h5,
                        )

                        // Modifier order matters here: the rounded black background is drawn
                        // first, then clip rounds the image content itself. ContentScale.Crop
                        // fills the fixed 72 by 64dp box and cuts off whatever overflows.
                        Image(
                            painter = painterResource(id = R.drawable.orange_money),
                            contentDescription = null,
                            modifier = Modifier
                                .size(72.dp, 64.dp)
                                .background(
                                    color = Color.Black, shape = RoundedCornerShape(8.dp)
                                )
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The field displays paymentConfirmFormUiState.phoneNumber, so typed
                            // text appears only after the model updates that state from the value
                            // forwarded by the trailing lambda.
                            TheaTextInputField(
                                value = paymentConfirmFormUiState.phoneNumber,
                                label = stringResource(id = R.string.phone_number),
                                leadingIcon = Icons.Outlined.Phone,
                                trailingIcon = Icons.Outlined.Close,
                                keyboardType = KeyboardType.Phone,
                            ) {
                                model.onPhoneNumberChange(it)
                            }
                        }
                    }
                }

                item {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Enabled follows paymentConfirmFormUiState.isValid(), evaluated on each
                        // recomposition. proceedPayment is passed as a function value rather than
                        // called here, so it runs only when the button is clicked.
                        TheaButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.signup),
                            enabled = paymentConfirmFormUiState.isValid(),
                            onClick = model.proceedPayment,
                        )

                        // Equal weights give both buttons the same width. This button pops the
                        // back stack exactly as the app bar's back action does.
                        TheaButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(id = R.string.back),
                            onClick = {
                                navigator.popBackStack()
                            }
                        )
                    }
                }
            }
        }
    )
}
