/*
 * Carries an e-mail address to the password reset screen as one path segment. invoke serializes it
 * with the library's string nav type, and arguments registers that type under the name email.
 * argsFrom reads it back from a Bundle or SavedStateHandle and throws when it is absent. Content
 * then passes navArgs.email straight to the screen along with the navigator and the drawer state.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.account.passwordreset.PasswordResetScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Password reset destination; the e-mail handed over by the request screen is a path argument.
 */
object PasswordResetScreenDestination : TypedDestination<PasswordResetScreenDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.email)

    /**
     * The string nav type is given the argument name as well as the value. It is the same name,
     * email, that the route placeholder and argsFrom use.
     */
    operator fun invoke(email: String): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("email", email)}"
    )

    override val baseRoute: String = "password_reset_screen"

    override val route: String = "$baseRoute/{email}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("email") {
                type = DestinationsStringNavType
            },
        )

    /**
     * Because the segment is required, a missing e-mail is an error rather than a null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        email = DestinationsStringNavType.safeGet(bundle, "email")
            ?: throw RuntimeException("'email' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        email = DestinationsStringNavType.get(savedStateHandle, "email")
            ?: throw RuntimeException("'email' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        PasswordResetScreen(
            email = navArgs.email,
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }

    /**
     * The screen takes its argument directly, so its arguments class is nested here.
     */
    data class NavArgs(val email: String)
}
