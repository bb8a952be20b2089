/*
 * Maps a consultation request to and from a navigation route. The invoke overloads encode the
 * selected doctor as a path segment and the doctor's basic info as a query parameter. The route
 * and arguments members give the navigation graph the matching pattern and nav types. Both
 * argsFrom overloads read the same two keys back, from a Bundle or a SavedStateHandle, and refuse
 * a missing doctor. Content takes the main actions and drawer state from the dependency container
 * and shows the screen.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestScreen
import com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestScreenNavArgs
import com.elveren.thea.android.ui.main.MainActions
import com.elveren.thea.android.ui.navtype.availableDoctorNavType
import com.elveren.thea.android.ui.navtype.doctorBasicInfoNavType
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Consultation request destination; the doctor is a path argument, the doctor's basic info an
 * optional query argument.
 */
object ConsultationRequestScreenDestination : TypedDestination<ConsultationRequestScreenNavArgs> {

    /**
     * Unpacks the argument object into the two-value overload, so both entry points build the same
     * string.
     */
    override fun invoke(navArgs: ConsultationRequestScreenNavArgs): Direction = with(navArgs) {
        invoke(selectedDoctor, doctorBasicInfo)
    }

    /**
     * Encoding goes through the same nav type objects that arguments declares, which keeps what is
     * written here readable by argsFrom.
     */
    operator fun invoke(selectedDoctor: AvailableDoctor, doctorBasicInfo: DoctorBasicInfo?): Direction = Direction(
        "$baseRoute/${availableDoctorNavType.serializeValue(selectedDoctor)}" +
            "?doctorBasicInfo=${doctorBasicInfoNavType.serializeValue(doctorBasicInfo)}"
    )

    override val baseRoute: String = "consultation_request_screen"

    /**
     * The placeholder names must equal the names in arguments and the keys in argsFrom. Renaming
     * only one of them leaves argsFrom without the doctor, and it then throws.
     */
    override val route: String = "$baseRoute/{selectedDoctor}?doctorBasicInfo={doctorBasicInfo}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectedDoctor") {
                type = availableDoctorNavType
            },
            navArgument("doctorBasicInfo") {
                type = doctorBasicInfoNavType
                // Lets the basic info be absent, in which case argsFrom returns it as null.
                nullable = true
            },
        )

    override fun argsFrom(bundle: Bundle?): ConsultationRequestScreenNavArgs = ConsultationRequestScreenNavArgs(
        selectedDoctor = availableDoctorNavType.safeGet(bundle, "selectedDoctor")
            ?: throw RuntimeException("'selectedDoctor' argument is mandatory, but was not present!"),
        doctorBasicInfo = doctorBasicInfoNavType.safeGet(bundle, "doctorBasicInfo"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): ConsultationRequestScreenNavArgs =
        ConsultationRequestScreenNavArgs(
            selectedDoctor = availableDoctorNavType.get(savedStateHandle, "selectedDoctor")
                ?: throw RuntimeException("'selectedDoctor' argument is mandatory, but was not present!"),
            doctorBasicInfo = doctorBasicInfoNavType.get(savedStateHandle, "doctorBasicInfo"),
        )

    @Composable
    override fun DestinationScope<ConsultationRequestScreenNavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        ConsultationRequestScreen(
            navigator = destinationsNavigator,
            mainActions = dependencyContainer.require<MainActions>(),
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }
}
