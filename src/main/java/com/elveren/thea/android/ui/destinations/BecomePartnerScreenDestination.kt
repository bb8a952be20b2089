package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.main.MainActions
import com.elveren.thea.android.ui.partners.BecomePartnerScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object BecomePartnerScreenDestination : DirectionDestination {
  override val route: String = "become_partner_screen"

  /**
   * Returns the object itself, so navigating here needs no arguments.
   */
  operator fun invoke(): BecomePartnerScreenDestination = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Kept across recompositions so registered dependencies are not lost between frames.
    // Fills the container first; the require calls below fail for any type this builder did not
    // add.
    val dependenciesContainer = buildDependencies()
    // MainActions and DrawerState come from the host; the navigator comes from the destination
    // scope itself.
    BecomePartnerScreen(
        mainActions = dependenciesContainer.require<MainActions>(),
        drawerState = dependenciesContainer.require<DrawerState>(),
        navigator = destinationsNavigator,
    )
  }

  override val baseRoute: String = "become_partner_screen"
}
