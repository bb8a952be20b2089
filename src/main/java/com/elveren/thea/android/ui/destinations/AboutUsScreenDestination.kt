package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elveren.thea.android.ui.about.AboutUsScreen
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object AboutUsScreenDestination : DirectionDestination {
  /**
   * Same text as baseRoute because this destination takes no arguments to append.
   */
  override val route: String = "about_us_screen"

  operator fun invoke(): AboutUsScreenDestination = this

  @Composable
  override fun DestinationScope<Unit>.Content(
    dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<Unit>.() -> Unit
  ) {
    // Remembered so the same container survives recomposition instead of being rebuilt each frame.
    val dependenciesContainer = remember {
      DestinationDependenciesContainer<Unit>(this)
    }
    // Must run before the require calls, since it registers the DrawerState and MainActions they
    // look up.
    dependenciesContainer.dependenciesContainerBuilder()
    // require throws if the caller's builder did not supply that dependency, so every navigation
    // host must provide both.
    AboutUsScreen(
        drawerState = dependenciesContainer.require<DrawerState>(),
        destinationsNavigator = destinationsNavigator,
        mainActions = dependenciesContainer.require<MainActions>(),
    )
  }

  override val baseRoute: String = "about_us_screen"
}
