package com.elveren.thea.android.ui.destinations

import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.logout.LogoutDialog
import com.ramcosta.composedestinations.scope.DestinationScope

/**
 * Argument-free destination; the logout dialog draws its own Dialog, so it keeps the default style.
 */
object LogoutDialogDestination : DirectionDestination {

    /**
     * Returns the object itself, which acts as its own Direction.
     */
    operator fun invoke() = this

    override val route: String = "logout_dialog"

    override val baseRoute: String = route

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // No dependency container is built; the dialog needs only the navigator.
        LogoutDialog(navigator = destinationsNavigator)
    }
}
