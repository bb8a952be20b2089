/*
 * Registers the argument-free home screen under a fixed route and shows it with the navigator and
 * the drawer state from the dependency container.
 */
package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.home.HomeScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

/**
 * Start destination of the root graph; it takes no arguments.
 */
object HomeScreenDestination : DirectionDestination {

    /**
     * Returns the object itself, which already serves as a direction with nothing to fill in.
     */
    operator fun invoke() = this

    override val route: String = "home_screen"

    override val baseRoute: String = route

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        HomeScreen(
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }
}
