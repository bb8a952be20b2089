/*
 * Routes to the patient login screen with at most one argument, the chosen doctor, placed in a
 * query parameter. The invoke overloads write it with the doctor nav type, and arguments marks it
 * nullable. Both argsFrom overloads read it back with no mandatory check, so an absent doctor
 * arrives as null. Content hands the screen its navigator plus the main actions and drawer state
 * from the dependency container.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.account.PatientLoginScreen
import com.elveren.thea.android.ui.account.PatientLoginScreenNavArgs
import com.elveren.thea.android.ui.main.MainActions
import com.elveren.thea.android.ui.navtype.availableDoctorNavType
import com.elveren.thea.common.doctor.AvailableDoctor
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Patient login destination; the selected doctor is an optional query argument.
 */
object PatientLoginScreenDestination : TypedDestination<PatientLoginScreenNavArgs> {

    override fun invoke(navArgs: PatientLoginScreenNavArgs): Direction = invoke(navArgs.selectedDoctor)

    /**
     * With a null doctor the query key is still written; the value that stands for null is left to
     * the nav type.
     */
    operator fun invoke(selectedDoctor: AvailableDoctor?): Direction = Direction(
        "$baseRoute?selectedDoctor=${availableDoctorNavType.serializeValue(selectedDoctor)}"
    )

    override val baseRoute: String = "patient_login_screen"

    override val route: String = "$baseRoute?selectedDoctor={selectedDoctor}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectedDoctor") {
                type = availableDoctorNavType
                // Required for the null doctor that invoke accepts, since argsFrom adds no
                // fallback.
                nullable = true
            },
        )

    /**
     * Reads the key the route names; a missing doctor gives null, not an exception.
     */
    override fun argsFrom(bundle: Bundle?): PatientLoginScreenNavArgs = PatientLoginScreenNavArgs(
        selectedDoctor = availableDoctorNavType.safeGet(bundle, "selectedDoctor"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): PatientLoginScreenNavArgs = PatientLoginScreenNavArgs(
        selectedDoctor = availableDoctorNavType.get(savedStateHandle, "selectedDoctor"),
    )

    @Composable
    override fun DestinationScope<PatientLoginScreenNavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        PatientLoginScreen(
            navigator = destinationsNavigator,
            mainActions = dependencyContainer.require<MainActions>(),
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }
}
