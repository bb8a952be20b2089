/*
 * Registers the doctor sign-in screen as an argument-free destination; its content resolves
 * MainActions and DrawerState by type from the dependency container and passes them, with the
 * navigator, into the screen.
 */
package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.doctorlogin.DoctorSignInScreen
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object DoctorSignInScreenDestination : DirectionDestination {

    operator fun invoke() = this

    override val route: String = "doctor_sign_in_screen"

    /**
     * With no arguments, the base route and the full route are the same string.
     */
    override val baseRoute: String = route
    
    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
      
        DoctorSignInScreen(
            navigator = destinationsNavigator,
            mainActions = dependencyContainer.require<MainActions>(),
            drawerState = dependencyContainer.require<DrawerState>()
        )
       
    
    }
}
