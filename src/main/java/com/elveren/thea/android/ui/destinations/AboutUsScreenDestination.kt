package com.elveren.thea.android.ui.destinations

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.about.AboutUsScreen
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object AboutUsScreenDestination : DirectionDestination {
  /**
   * Same text as baseRoute because this destination takes no arguments to append.
   */
  override val route: String = "about_us_screen"

  operator fun invoke(): AboutUsScreenDestination = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Remembered so the same container survives recomposition instead of being rebuilt each frame.
    // Must run before the require calls, since it registers the DrawerState and MainActions they
    // look up.
    val dependenciesContainer = buildDependencies()
    // require throws if the caller's builder did not supply that dependency, so every navigation
    // host must provide both.
    AboutUsScreen(
        drawerState = dependenciesContainer.require<DrawerState>(),
        navigator = destinationsNavigator,
        mainActions = dependenciesContainer.require<MainActions>(),
    )
  }

  override val baseRoute: String = "about_us_screen"
}
