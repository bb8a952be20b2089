/*
 * Routes to the sign-up screen with an optional selected doctor carried as a query parameter. Both
 * invoke overloads encode the doctor, null included, with the doctor nav type, and arguments
 * declares it nullable. Both argsFrom overloads return it without a mandatory check. Content gives
 * the screen the navigator and the container's drawer state; unlike the login routes, it passes no
 * main actions.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.account.PatientSignupScreenNavArgs
import com.elveren.thea.android.ui.account.SignUpScreen
import com.elveren.thea.android.ui.navtype.availableDoctorNavType
import com.elveren.thea.common.doctor.AvailableDoctor
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Patient sign-up destination; the selected doctor is an optional query argument.
 */
object SignUpScreenDestination : TypedDestination<PatientSignupScreenNavArgs> {

    /**
     * The argument class is PatientSignupScreenNavArgs, and selectedDoctor is the only field read
     * from it here.
     */
    override fun invoke(navArgs: PatientSignupScreenNavArgs): Direction = invoke(navArgs.selectedDoctor)

    operator fun invoke(selectedDoctor: AvailableDoctor?): Direction = Direction(
        "$baseRoute?selectedDoctor=${availableDoctorNavType.serializeValue(selectedDoctor)}"
    )

    override val baseRoute: String = "sign_up_screen"

    /**
     * The doctor sits in the query, so the route matches whether or not one is given.
     */
    override val route: String = "$baseRoute?selectedDoctor={selectedDoctor}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectedDoctor") {
                type = availableDoctorNavType
                // Matches invoke's nullable parameter, so a route without a doctor decodes to
                // null.
                nullable = true
            },
        )

    /**
     * An absent doctor gives null here, not an exception.
     */
    override fun argsFrom(bundle: Bundle?): PatientSignupScreenNavArgs = PatientSignupScreenNavArgs(
        selectedDoctor = availableDoctorNavType.safeGet(bundle, "selectedDoctor"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): PatientSignupScreenNavArgs = PatientSignupScreenNavArgs(
        selectedDoctor = availableDoctorNavType.get(savedStateHandle, "selectedDoctor"),
    )

    @Composable
    override fun DestinationScope<PatientSignupScreenNavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        SignUpScreen(
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }
}
