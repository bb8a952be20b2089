/*
 * Registers the doctor sign-in confirmation screen as an argument-free navigation destination; its
 * content takes a DrawerState from the scope's dependency container and hands it, with the
 * navigator, to the screen.
 */
package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.doctorlogin.DoctorSignInConfirmationScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object DoctorSignInConfirmationScreenDestination : DirectionDestination {

    /**
     * Returns the object itself, so callers can navigate with
     * DoctorSignInConfirmationScreenDestination() as the direction.
     */
    operator fun invoke() = this

    override val route: String = "doctor_sign_in_confirmation_screen"

    override val baseRoute: String = route
    
    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
      
        DoctorSignInConfirmationScreen(
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>()
        )
       
    
    }
}
