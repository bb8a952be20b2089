package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elveren.thea.android.ui.doctorlogin.DoctorSignInConfirmationScreen
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.scope.DestinationScope

/**
 * Argument-free singleton destination for the sign-in confirmation screen.
 */
object DoctorSignInConfirmationScreenDestination : DirectionDestination {

    fun invoke() = this

    /**
     * Route must stay unique; changing it breaks navigation to this screen by route.
     */
    override val route: String = "doctor_sign_in_confirmation_screen"

    override val baseRoute: String = route
    
    @Composable
    override fun DestinationScope<Unit>.Content(
        dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<Unit>.() -> Unit,
    ) {
        val dependencyContainer =
            remember { DestinationDependenciesContainer(this) }
        // Callers register DrawerState through this builder; require fails when it was never
        // supplied.
        dependenciesContainerBuilder(dependencyContainer)
      
        DoctorSignInConfirmationScreen(
            destinationsNavigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>()
        )
       
    
    }
}
