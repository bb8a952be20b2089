package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.about.TheaDoctorsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object TheaDoctorsScreenDestination : DirectionDestination{
    override val baseRoute: String = "thea_doctors_screen"
    /**
     * With no arguments, the route equals the base route.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Remembered so the same container is reused across recompositions.
        // Fill the container first, because require needs the caller to have supplied a
        // DrawerState.
        val dependencyContainer = buildDependencies()
        // Arguments are positional here: drawer state first, then navigator.
        TheaDoctorsScreen(dependencyContainer.require<DrawerState>(), destinationsNavigator)
    }

    operator fun invoke() = this
}
