package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elveren.thea.android.ui.about.TheaDoctorsScreen
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.scope.DestinationScope

object TheaDoctorsScreenDestination : DirectionDestination{
    override val baseRoute: String = "thea_doctors_screen"
    /**
     * With no arguments, the route equals the base route.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content(
        dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<Unit>.() -> Unit,
    ) {
        // Remembered so the same container is reused across recompositions.
        val dependencyContainer =
            remember {  DestinationDependenciesContainer<Unit>(this) }
        // Fill the container first, because require needs the caller to have supplied a
        // DrawerState.
        dependenciesContainerBuilder(dependencyContainer)
        // Arguments are positional here: drawer state first, then navigator.
        TheaDoctorsScreen(dependencyContainer.require<DrawerState>(), destinationsNavigator)
    }

    operator fun invoke() = this
}
