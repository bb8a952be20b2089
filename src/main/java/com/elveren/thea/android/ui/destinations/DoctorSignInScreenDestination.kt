package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elveren.thea.android.ui.doctorlogin.DoctorSignInScreen
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.scope.DestinationScope

/**
 * Argument-free singleton destination for the doctor sign-in screen.
 */
object DoctorSignInScreenDestination : DirectionDestination {

    fun invoke() = this

    override val route: String = "doctor_sign_in_screen"

    override val baseRoute: String = route
    
    @Composable
    override fun DestinationScope<Unit>.Content(
        dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<Unit>.() -> Unit,
    ) {
        // Remembered across recompositions so registered dependencies are kept.
        val dependencyContainer =
            remember { DestinationDependenciesContainer(this) }
        dependenciesContainerBuilder(dependencyContainer)
      
        // Both MainActions and DrawerState must be registered by the builder first, or require
        // fails at composition.
        DoctorSignInScreen(
            destinationsNavigator = destinationsNavigator,
            actions = dependencyContainer.require<MainActions>(),
            drawerState = dependencyContainer.require<DrawerState>()
        )
       
    
    }
}
