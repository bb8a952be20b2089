/*
 * Builds the home screen: a scaffold with an app bar and a modal bottom sheet of navigation panels
 * over the main content, plus composables that list doctor profiles in a row or a grid. HomeScreen
 * reads one-shot events from HomeViewModel state flows and turns each into a navigation call, an
 * auth dialog or a sheet dismissal followed by navigation. The sheet state and a single coroutine
 * scope are created once in HomeScreen and passed down, so the sheet content, the back handler and
 * the main content all show, hide and navigate through the same state. The model's onStart and
 * onStop calls bracket the time the screen stays in composition.
 */
package com.elveren.thea.android.ui.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.chat.toDoctorOpponent
import com.elveren.thea.android.ui.components.Panel
import com.elveren.thea.android.ui.components.PanelType
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.elveren.thea.android.ui.destinations.ConsultationRequestScreenDestination
import com.elveren.thea.android.ui.destinations.PatientConsultationsScreenDestination
import com.elveren.thea.android.ui.destinations.PatientLoginScreenDestination
import com.elveren.thea.android.ui.destinations.SignUpScreenDestination
import com.elveren.thea.android.ui.theme.White80
import com.elveren.thea.android.widgets.AuthDialog
import com.elveren.thea.common.doctor.DoctorProfile
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Start destination of the root navigation graph. Each event is read with contentIfNotHandled, so
 * a navigation runs once per event even though this body runs again on every recomposition. Events
 * that come from the sheet hide it before navigating.
 */
@OptIn(ExperimentalMaterialApi::class)
@RootNavGraph(start = true)
@Composable
fun HomeScreen(
    navigator: DestinationsNavigator,
    drawerState: DrawerState,
    model: HomeViewModel = hiltViewModel(),
) {
    val uiState = model.uiState
    val isUserConnected = uiState.isUserLoggedIn

    // Each collectAsState turns a model flow into state, so a new event value triggers
    // recomposition and is then checked by the blocks below.
    val goToConsultationRequestEvent by model.goToConsultationRequest.collectAsState()
    val goToPatientLoginEvent by model.goToPatientLogin.collectAsState()
    val goToPatientLoginFromConsultationsEvent by model.goToPatientLoginFromConsultations.collectAsState()
    val goToPatientSignUpFromConsultationsEvent by model.goToPatientSignUpFromConsultations.collectAsState()
    val goToPatientSignUpEvent by model.goToPatientSignUp.collectAsState()
    val goToConsultationsEvent by model.goToConsultations.collectAsState()
    val showDialogEvent by model.showAuthDialog.collectAsState()
    val goToChatEvent by model.activeConsultation.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    // Starting in Expanded shows the panel sheet as soon as the screen first composes.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)

    // Keyed on model: onStart runs when the screen enters composition and onStop runs when it
    // leaves. Both run again if a different model instance is supplied.
    DisposableEffect(model) {
        model.onStart()
        onDispose {
            model.onStop()
        }
    }

    // Opens the consultation request screen with the event's content and null as the second
    // argument.
    goToConsultationRequestEvent?.contentIfNotHandled?.let {
        navigator.navigate(ConsultationRequestScreenDestination(it, null))
    }

    // The event content carries the consultation info, which is converted into the chat opponent;
    // its id is passed separately.
    goToChatEvent?.contentIfNotHandled?.let {
        navigator.navigate(
            ChatScreenDestination(
                it.consultationInfo.toDoctorOpponent(),
                consultationId = it.consultationInfo.consultationId,
            )
        )
    }

    // Enabled only while the sheet is visible, so a back press first hides the sheet. Once the
    // sheet is hidden, later presses fall through to normal back handling.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }

    // peekContent leaves the event unhandled, so the dialog stays in composition through
    // recompositions until dismissAuthDialog replaces the event with false.
    if (showDialogEvent?.peekContent() == true) {
        AuthDialog(
            navigateToPatientSignIn = model.navigateToPatientSignIn,
            navigateToPatientSignUp = model.navigateToPatientSignUp,
            hideDialog = model.dismissAuthDialog,
        )
    }

    // This login path carries the doctor from the event and leaves the sheet as it is.
    goToPatientLoginEvent?.contentIfNotHandled?.let { doctor ->
        navigator.navigate(PatientLoginScreenDestination(doctor))
    }

    // hide() suspends until the sheet has finished hiding, so navigation to the login screen, with
    // no doctor, starts only after the sheet is gone. Both steps run in the shared scope.
    goToPatientLoginFromConsultationsEvent?.contentIfNotHandled?.let {
        coroutineScope.launch {
            sheetState.hide()
            navigator.navigate(PatientLoginScreenDestination(null))
        }
    }

    goToPatientSignUpEvent?.contentIfNotHandled?.let { doctor ->
        navigator.navigate(SignUpScreenDestination(doctor))
    }

    // Same hide-then-navigate order as the login path, opening sign-up with no doctor.
    goToPatientSignUpFromConsultationsEvent?.contentIfNotHandled?.let {
        coroutineScope.launch {
            sheetState.hide()
            navigator.navigate(SignUpScreenDestination(null))
        }
    }

    // Same hide-then-navigate order, ending on the patient consultations list.
    goToConsultationsEvent?.contentIfNotHandled?.let {
        coroutineScope.launch {
            sheetState.hide()
            navigator.navigate(PatientConsultationsScreenDestination)
        }
    }

    // The drawer state comes from the caller, and the menu action opens it in the shared scope.
    // Back press is a no-op here because the bar is shown as the home bar.
    Scaffold(
        topBar = {
            TheaAppBar(
                isHome = true,
                drawerState = drawerState,
                onBackPress = {},
                onMenuActionClick = { coroutineScope.launch { drawerState.open() } }
            )
        },
    ) { paddingValues ->

        ModalBottomSheetLayout(
            sheetContent = {
                SheetContent(
                    state = sheetState,
                    scope = coroutineScope,
                    isUserConnected = isUserConnected,
                    isDoctor = uiState.isDoctor,
                    onNavigateToConsultations = model.onNavigateToConsultations,
                    navigator = navigator,
                )
            },
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetState = sheetState,
        ) {
            // The content receives the same sheet state and scope as the sheet, so it drives the
            // sheet shown above it.
            HomeScreenContent(uiState, paddingValues, model, sheetState, coroutineScope)
        }
    }
}

/**
 * Sheet body: a drag handle above the panels. The partner, pharmacy and doctors clicks launch
 * hide-and-open helpers in the given scope. The consultations click calls the model callback
 * directly.
 */
@Composable
internal fun SheetContent(
    state: ModalBottomSheetState,
    scope: CoroutineScope,
    isUserConnected: Boolean,
    isDoctor: Boolean,
    onNavigateToConsultations: () -> Unit,
    navigator: DestinationsNavigator,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(White80)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Drag handle, a 36 by 4 dp bar. RoundedCornerShape(50) rounds the corners by 50 percent,
        // which gives the bar fully rounded ends.
        Box(
            modifier = Modifier
                .width(36.dp)
                .height(4.dp)
                .background(MaterialTheme.colors.primary, RoundedCornerShape(50))
                .align(Alignment.CenterHorizontally)
        )

        Panels(
            navigateToPatientConsultationsScreen = onNavigateToConsultations,
            navigateToBecomePartnerScreen = {
                scope.launch {
                    hideSheetAndOpenBecomePartner(
                        sheetState = state,
                        navigator = navigator,
                    )
                }
            },
            navigateToPharmacyOnDutyListScreen = {
                if (!isDoctor) {
                    // Reached only for non-doctors, so a doctor's click on the pharmacy panel does
                    // nothing.
                    scope.launch {
                        hideSheetAndOpenPharmacyOnDutyList(
                            sheetState = state,
                            navigator = navigator,
                        )
                    }
                }
            },
            navigateToDoctorsScreen = {
                if (!isUserConnected || isDoctor) {
                    // Reached when nobody is logged in or the user is a doctor, so a click from a
                    // logged-in patient is ignored. The helper receives isUserConnected to choose
                    // where it goes.
                    scope.launch {
                        hideSheetAndOpenDoctorOrLogin(
                            sheetState = state,
                            isUserConnected = isUserConnected,
                            navigator = navigator,
                        )
                    }
                }
            }
        )
    }
}

/**
 * Horizontal strip of doctors with running consultations, under a bordered title and above a
 * divider. An empty list still shows the title and the divider, with no cards between them.
 */
@Composable
internal fun ActiveDoctorProfiles(
    doctorProfiles: List<DoctorProfile>,
    onProfileSelected: (doctor: DoctorProfile) -> Unit,
) {

    // Worked example: on a 360 dp wide screen, (360 - 48) / 3 = 104 dp per card. The 48 equals the
    // row's 16 dp content padding on each side plus two 8 dp gaps, so three cards fill the width
    // exactly.
    val config = LocalConfiguration.current
    // Three cards per screen width, minus the horizontal paddings and spacings
    val cellsWidth = (config.screenWidthDp - 2.dp.value * 24) / 3

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {

        // Padding before the border sets the outer margin and padding after it sets the inner
        // inset. CircleShape on a wide box draws a pill-shaped outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.secondary,
                    shape = CircleShape,
                )
                .padding(vertical = 4.dp, horizontal = 8.dp),
            contentAlignment = androidx.compose.ui.Alignment.CenterStart,
        ) {

            Text(text = stringResource(id = R.string.running_consultations), style = MaterialTheme.typography.body1)
        }

        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // ActiveDoctorProfilesItem returns a function that is invoked with the item scope and
            // index, giving one card per profile at the computed width.
            items(doctorProfiles.size) { ActiveDoctorProfilesItem(doctorProfiles, cellsWidth.dp, onProfileSelected)(this, it) }
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.primary
            .copy(alpha = 0.5f), thickness = 1.dp)
    }
}

/**
 * Fixed three-column grid of all the given profiles. The caller supplies the modifier and content
 * padding. Each cell is built with DoctorProfilesItem in the same invoke pattern as the strip, but
 * with no width argument.
 */
@Composable
internal fun DoctorProfiles(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    doctorProfiles: List<DoctorProfile>,
    onProfileSelected: (doctor: DoctorProfile) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(doctorProfiles.size) { DoctorProfilesItem(doctorProfiles, onProfileSelected)(this, it) }
    }
}

/**
 * Two rows of panels. Consultations and pharmacies are split half and half, and the professional
 * and partner panels are split 0.6 to 0.4. Every callback defaults to an empty lambda, so a panel
 * whose callback is omitted does nothing on click.
 */
@Composable
fun Panels(
    navigateToPatientConsultationsScreen: () -> Unit = {},
    navigateToPharmacyOnDutyListScreen: () -> Unit = {},
    navigateToBecomePartnerScreen: () -> Unit = {},
    navigateToDoctorsScreen: () -> Unit = {},
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Panel(
                modifier = Modifier.weight(0.5f),
                title = stringResource(id = R.string.my_consultations),
                textColor = Color.White,
                subTitle = stringResource(id = R.string.with_my_doctors),
                textAlign = TextAlign.Start,
                bgImage = painterResource(id = R.drawable.bg_panel_consultations),
                bgColor = colorResource(id = R.color.color_primary).copy(alpha = 0.7f),
                onPanelClick = navigateToPatientConsultationsScreen,
            )

            // The pharmacy panel gets an icon and PanelType.RIGHT rather than a title or a
            // background image.
            Panel(
                modifier = Modifier.weight(0.5f),
                iconResId = R.drawable.ic_pharmacy_filled,
                textColor = colorResource(id = R.color.color_primary),
                type = PanelType.RIGHT,
                subTitle = stringResource(id = R.string.pharmacies),
                textAlign = TextAlign.Start,
                bgColor = MaterialTheme.colors.secondary,
                onPanelClick = navigateToPharmacyOnDutyListScreen,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Wired to navigateToDoctorsScreen, which SheetContent gates on login state and role.
            Panel(
                modifier = Modifier.weight(0.6f),
                title = stringResource(id = R.string.thea_pro_normal),
                subTitle = stringResource(id = R.string.for_professionals),
                textAlign = TextAlign.Start,
                bgImage = painterResource(id = R.drawable.bg_panel_thea_pro),
                bgColor = colorResource(id = R.color.color_primary).copy(alpha = 0.7f),
                textColor = colorResource(id = R.color.color_accent),
                onPanelClick = navigateToDoctorsScreen,
            )

            // This is the only panel given no bgColor argument, so it uses Panel's default.
            Panel(
                modifier = Modifier.weight(0.4f),
                iconResId = R.drawable.ic_partner,
                textColor = colorResource(id = R.color.color_accent),
                type = PanelType.RIGHT,
                subTitle = stringResource(id = R.string.become_partner),
                textAlign = TextAlign.Start,
                onPanelClick = navigateToBecomePartnerScreen,
            )
        }
    }
}
