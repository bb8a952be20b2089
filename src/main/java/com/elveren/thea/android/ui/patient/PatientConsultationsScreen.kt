/*
 * Shows a patient's list of consultations and opens a chat for the one tapped. The composable
 * reads uiState from the view model, starts the model when it enters composition and stops it when
 * it leaves. It then shows a spinner, a full-screen error with retry, the list, or an empty
 * placeholder. Tapping an entry looks up the consultation by id and navigates to the chat screen
 * with the doctor as the opponent.
 */
package com.elveren.thea.android.ui.patient

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ListAlt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.chat.toDoctorOpponent
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.Consultations
import com.elveren.thea.android.ui.components.EmptyPlaceholder
import com.elveren.thea.android.ui.components.FullScreenError
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun PatientConsultationsScreen(
    model: PatientConsultationsViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    drawerState: DrawerState
) {
    val state = model.uiState

    // The effect is keyed on the model instance, so onStart and onStop run once per instance and
    // rerun only if a different model is passed in.
    DisposableEffect(model) {
        model.onStart()
        onDispose { model.onStop() }
    }

    Scaffold(topBar = {
        TheaAppBar(
            drawerState = drawerState,
            onBackPress = { navigator.popBackStack() }
        )
    }) {

        // Loading is checked before the error, so a spinner wins whenever loading is set, even if
        // an error is also present.
        when {
            state.loadingConsultations -> CircularProgressBar()

            // Retry calls onStart again, the same entry point used when the screen first composes.
            state.consultationsRetrieveError != null -> FullScreenError(
                state.consultationsRetrieveError,
            ) { model.onStart() }

            else -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.my_consultations),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.subtitle1.copy(fontSize = 18.sp)
                )
                Divider(color = Color.Gray, thickness = 0.6.dp)

                // An empty list shows the placeholder rather than an empty Consultations
                // component.
                if (state.uiConsultations.isNotEmpty())
                    Consultations(uiConsultations = state.uiConsultations) {
                        // The tapped item only carries the id, so the full consultation is fetched
                        // from the model, and the chat destination takes its id from that result.
                        val consultation = model.getConsultation(it.consultationId)
                        navigator.navigate(ChatScreenDestination(it.toDoctorOpponent(), consultation.consultationId))
                    }
                else
                    EmptyPlaceholder(
                        messageRes = R.string.empty_consultation_list,
                        imageVector = Icons.Outlined.ListAlt
                    )
            }
        }
    }
}
