package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elveren.thea.android.ui.main.MainActions
import com.elveren.thea.android.ui.partners.BecomePartnerScreen
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object BecomePartnerScreenDestination : DirectionDestination {
  override val route: String = "become_partner_screen"

  /**
   * Returns the object itself, so navigating here needs no arguments.
   */
  operator fun invoke(): BecomePartnerScreenDestination = this

  @Composable
  override fun DestinationScope<Unit>.Content(
    dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<Unit>.() -> Unit
  ) {
    // Kept across recompositions so registered dependencies are not lost between frames.
    val dependenciesContainer = remember {
      DestinationDependenciesContainer<Unit>(this)
    }
    // Fills the container first; the require calls below fail for any type this builder did not
    // add.
    dependenciesContainer.dependenciesContainerBuilder()
    // MainActions and DrawerState come from the host; the navigator comes from the destination
    // scope itself.
    BecomePartnerScreen(
        mainActions = dependenciesContainer.require<MainActions>(),
        drawerState = dependenciesContainer.require<DrawerState>(),
        destinationsNavigator = destinationsNavigator,
    )
  }

  override val baseRoute: String = "become_partner_screen"
}
