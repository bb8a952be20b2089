package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyListScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object PharmacyOnDutyListScreenDestination : DirectionDestination {
  override val baseRoute = "pharmacy_on_duty_list_screen"
  /**
   * With no arguments, the route is just the base route.
   */
  override val route = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Remembered so the same container survives recomposition instead of being rebuilt on every
    // pass.
    // The builder must run before require, because the DrawerState is supplied by the caller's
    // builder.
    val dependencyContainer = buildDependencies()
    PharmacyOnDutyListScreen(
      navigator = destinationsNavigator,
      drawerState = dependencyContainer.require<DrawerState>(),
    )
  }

  /**
   * Lets callers write the destination like a call when navigating.
   */
  operator fun invoke() = this
}
