/*
 * Declares the password reset request screen as an argument-free route and shows it with the
 * navigator and the container's drawer state.
 */
package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.account.passwordreset.PasswordResetRequestScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

/**
 * Argument-free singleton destination for the password reset request screen.
 */
object PasswordResetRequestScreenDestination : DirectionDestination {

    /**
     * Returns the same object, usable directly as a direction.
     */
    operator fun invoke() = this

    override val route: String = "password_reset_request_screen"

    /**
     * Same as route, because there is no argument pattern to append.
     */
    override val baseRoute: String = route

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        PasswordResetRequestScreen(
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }
}
