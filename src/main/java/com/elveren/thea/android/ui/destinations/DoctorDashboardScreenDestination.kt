package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.doctordashboard.DoctorDashboardScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

/**
 * Singleton destination; it takes no arguments, so one object serves every navigation to it.
 */
object DoctorDashboardScreenDestination : DirectionDestination {

    operator fun invoke() = this

    /**
     * Navigation matches on this string, so it must stay unique among destinations and unchanged
     * while saved back stacks refer to it.
     */
    override val route: String = "doctor_dashboard_screen"

    /**
     * With no arguments the base route and the full route are the same string.
     */
    override val baseRoute: String = route
    
    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Remembered so the same container survives recomposition instead of being rebuilt each
        // frame.
        // The builder must run before require, or the DrawerState lookup below finds nothing.
        val dependencyContainer = buildDependencies()
      
        DoctorDashboardScreen(
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>()
        )
       
    
    }
}
