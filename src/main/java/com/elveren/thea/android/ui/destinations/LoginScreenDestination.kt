/*
 * Links the login screen to a route whose only argument, the selected doctor, travels as an
 * optional query parameter. invoke encodes the doctor, possibly null, with the same nav type that
 * arguments declares as nullable. argsFrom reads it back from a Bundle or SavedStateHandle with no
 * mandatory check. Content gives the screen the navigator plus main actions and drawer state from
 * the dependency container.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.account.LoginScreen
import com.elveren.thea.android.ui.account.LoginScreenNavArgs
import com.elveren.thea.android.ui.main.MainActions
import com.elveren.thea.android.ui.navtype.availableDoctorNavType
import com.elveren.thea.common.doctor.AvailableDoctor
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Login destination; the selected doctor is an optional query argument, null when none was chosen.
 */
object LoginScreenDestination : TypedDestination<LoginScreenNavArgs> {

    override fun invoke(navArgs: LoginScreenNavArgs): Direction = invoke(navArgs.selectedDoctor)

    operator fun invoke(selectedDoctor: AvailableDoctor?): Direction = Direction(
        "$baseRoute?selectedDoctor=${availableDoctorNavType.serializeValue(selectedDoctor)}"
    )

    override val baseRoute: String = "login_screen"

    /**
     * Keeping the doctor in the query rather than the path is what allows the route to match with
     * no doctor at all.
     */
    override val route: String = "$baseRoute?selectedDoctor={selectedDoctor}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectedDoctor") {
                type = availableDoctorNavType
                // Must stay true, because invoke accepts a null doctor and argsFrom substitutes
                // nothing for it.
                nullable = true
            },
        )

    /**
     * A missing doctor yields null here instead of an exception.
     */
    override fun argsFrom(bundle: Bundle?): LoginScreenNavArgs = LoginScreenNavArgs(
        selectedDoctor = availableDoctorNavType.safeGet(bundle, "selectedDoctor"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): LoginScreenNavArgs = LoginScreenNavArgs(
        selectedDoctor = availableDoctorNavType.get(savedStateHandle, "selectedDoctor"),
    )

    @Composable
    override fun DestinationScope<LoginScreenNavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        LoginScreen(
            navigator = destinationsNavigator,
            mainActions = dependencyContainer.require<MainActions>(),
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }
}
