/*
 * Renders the doctor's dashboard: a scaffold whose top bar switches online availability and opens
 * the caller's drawer, and whose body shows an error with retry, a spinner, the consultation list
 * or an empty placeholder. The body is chosen from the view model's uiState on each recomposition.
 * The view model is started when the screen enters composition and stopped when it leaves. Tapping
 * a consultation opens the chat screen for that patient and consultation id.
 */
package com.elveren.thea.android.ui.doctordashboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.DrawerState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ListAlt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.chat.toPatientOpponent
import com.elveren.thea.android.ui.components.CircularProgressBar
import com.elveren.thea.android.ui.components.Consultations
import com.elveren.thea.android.ui.components.EmptyPlaceholder
import com.elveren.thea.android.ui.components.FullScreenError
import com.elveren.thea.android.ui.components.TopAppBarProDashboard
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.elveren.thea.android.ui.theme.Grey100
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch

@Composable
fun DoctorDashboardScreen(
    model: DoctorDashboardViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    drawerState: DrawerState
) {
    // The menu click callback is not a suspend context, so this composition-scoped scope is needed
    // to call the suspending drawerState.open().
    val coroutineScope = rememberCoroutineScope()
    val uiState = model.uiState

    // Keyed on model, so onStart and onStop run once per view model instance rather than on every
    // recomposition; a new instance stops the old one first.
    DisposableEffect(model) {
        model.onStart()
        onDispose {
            model.onStop()
        }
    }

    // With empty sheet content and a zero peek height, no bottom sheet is visible while it is
    // collapsed.
    BottomSheetScaffold(
        sheetContent = {
        },
        topBar = {
            TopAppBarProDashboard(
                enable = !uiState.onlineStatusChanging,
                onBackPress = { navigator.popBackStack() },
                onMenuActionClick = {
                    // To open the doctor drawer.
                    coroutineScope.launch { drawerState.open() }
                },
                online = uiState.isDoctorOnline,
                onStatusSwitch = model.onAvailabilityChange
            )
        },
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = Grey100,
        sheetPeekHeight = 0.dp,
    ) { paddingValues ->
        val consultationsRetrieveError = uiState.consultationsRetrieveError
        // The error is checked before the loading flag, so an error is shown even while loading is
        // still true.
        if (consultationsRetrieveError != null) {
            // Retry calls onStart again.
            FullScreenError(messageResId = consultationsRetrieveError) {
                model.onStart()
            }
            // This returns only from the content lambda, so nothing below is drawn for this state.
            return@BottomSheetScaffold
        }
        if (uiState.loadingConsultations) {
            CircularProgressBar()
            return@BottomSheetScaffold
        }

        // Only this column applies paddingValues; the error and spinner are drawn without them.
        Column(Modifier.padding(paddingValues)) {
            Spacer(modifier = Modifier.padding(vertical = 5.dp))
            // weight(1f) gives the box all height left below the spacer.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.weight(1f)
            ) {
                if (uiState.uiConsultations.isNotEmpty()) {
                    Consultations(uiConsultations = uiState.uiConsultations) {
                        navigator.navigate(
                            ChatScreenDestination(
                                opponent = it.toPatientOpponent(),
                                consultationId = it.consultationId
                            )
                        )

                    }
                } else
                    EmptyPlaceholder(
                        messageRes = R.string.empty_consultation_list,
                        imageVector = Icons.Outlined.ListAlt
                    )

                // The error text sits in the same Box after the list or placeholder, so it is
                // drawn over them at the top start instead of replacing them.
                uiState.error?.let { error ->
                    Text(text = error, style = TextStyle(Color.Red, fontSize = 18.sp))
                }
            }
        }
    }
}
