package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elveren.thea.android.ui.patient.PatientConsultationsScreen
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.scope.DestinationScope

object PatientConsultationsScreenDestination : DirectionDestination {
  override val baseRoute = "patient_consultations_screen"
  /**
   * With no arguments, the route is just the base route.
   */
  override val route = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content(
    dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<Unit>.() -> Unit,
  ) {
    // Remembered so the same container survives recomposition instead of being rebuilt on every
    // pass.
    val dependencyContainer = remember {
      DestinationDependenciesContainer<Unit>(this)
    }
    // The builder must run before require, because the DrawerState is supplied by the caller's
    // builder.
    dependenciesContainerBuilder(dependencyContainer)
    PatientConsultationsScreen(
      navigator = destinationsNavigator,
      drawerState = dependencyContainer.require<DrawerState>(),
    )
  }

  /**
   * Lets callers write the destination like a call when navigating.
   */
  operator fun invoke() = this
}
