/*
 * Renders the screen where a user picks how to pay for a consultation, then moves on to the
 * payment confirmation destination. State comes from a Hilt-provided PaymentModeViewModel: the
 * composable reads its uiState for the doctor, the chosen mode and the partner text. It passes the
 * model's onSelectPaymentMode and onTextValueChange straight to the options, so user input goes
 * back into the model rather than being held here. The layout is one LazyColumn of three items: a
 * consultation summary, the payment-mode chooser, and a full-width button.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DrawerState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.ConsultationOverview
import com.elveren.thea.android.ui.components.PaymentMode
import com.elveren.thea.android.ui.components.PaymentModeOption
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.destinations.PaymentConfirmScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The caller supplies navigator and drawerState; model defaults to a view model obtained through
 * Hilt for this destination.
 */
@Destination
@Composable
fun PaymentModeScreen(
    model: PaymentModeViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    drawerState: DrawerState
) {
    // Every child below reads from this one value, so the doctor shown, the selection highlight
    // and the partner text all come from the same state object.
    val uiState = model.uiState

    Scaffold(topBar = {
        TheaAppBar(drawerState = drawerState) {
            // The app bar action pops this screen off the back stack instead of navigating to a
            // fixed route.
            navigator.popBackStack()
        }
    }) {
        // padding(it) applies the Scaffold's inner padding so the list starts below the app bar;
        // items are 24dp apart and the last one keeps 16dp of space at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                // Shows the same doctor and basic info that are later handed to the confirm
                // destination.
                ConsultationOverview(
                    modifier = Modifier.fillMaxWidth(),
                    doctor = uiState.selectedDoctor,
                    doctorBasicInfo = uiState.doctorBasicInfo
                )
            }

            item {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.pay_consultation_fee),
                        style = MaterialTheme.typography.h5,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                    // Both dividers take weight 1f, so they split the width left after the label
                    // equally and the label stays centred between two lines of the same length.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Divider(
                            modifier = Modifier.weight(1f),
                            color = Color.Gray
                        )
                        Text(
                            text = stringResource(id = R.string.choose_payment_mode),
                            fontWeight = FontWeight.Medium
                        )
                        Divider(
                            modifier = Modifier.weight(1f),
                            color = Color.Gray
                        )
                    }
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Every PaymentMode value except PARTNER goes into this single row,
                            // spread out by SpaceBetween. For example, an enum of three values,
                            // one being PARTNER, gives two options here, and a new enum value
                            // appears in this row without any other change.
                            for(mode in PaymentMode.values().filter { it != PaymentMode.PARTNER }) {
                                // uiState.paymentMode is a single value compared by equality, so
                                // at most one option on the whole screen, partner included, is
                                // drawn as selected.
                                PaymentModeOption(
                                    isSelected = uiState.paymentMode == mode,
                                    mode = mode,
                                    onSelectPaymentMode = model.onSelectPaymentMode
                                )
                            }
                        }
                        // The partner option sits below the others and carries its own text input
                        PaymentModeOption(
                            isSelected = uiState.paymentMode == PaymentMode.PARTNER,
                            mode = PaymentMode.PARTNER,
                            onSelectPaymentMode = model.onSelectPaymentMode,
                            textValue = uiState.paymentModeTextValue,
                            onTextValueChange = model.onTextValueChange
                        )
                    }
                    // Closes the chooser block with a grey line matching the ones beside the
                    // label.
                    Divider(
                        modifier = Modifier.weight(1f),
                        color = Color.Gray
                    )
                }
            }

            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                ) {
                    // On click it navigates forward to the confirm screen. The only arguments are
                    // uiState.selectedDoctor and uiState.doctorBasicInfo; the chosen mode and
                    // partner text are not part of this navigation call.
                    TheaButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.back),
                        onClick = {
                            navigator.navigate(
                                PaymentConfirmScreenDestination(
                                    selectedDoctor = uiState.selectedDoctor,
                                    doctorBasicInfo = uiState.doctorBasicInfo
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
