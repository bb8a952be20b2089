/*
 * Passes a page url to the on-duty pharmacy details screen as one path segment. invoke serializes
 * the url with the library's string nav type under the name url, and arguments registers that
 * type. argsFrom reads it back from a Bundle or SavedStateHandle and throws when it is missing.
 * Content gives the screen navArgs.url together with the navigator and the drawer state from the
 * dependency container.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyDetailsScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * On-duty pharmacy page destination; the page url is a path argument.
 */
object PharmacyOnDutyDetailsScreenDestination : TypedDestination<PharmacyOnDutyDetailsScreenDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.url)

    /**
     * The url fills a single path segment, so its slashes and query characters must come out of
     * serializeValue encoded for the route to match.
     */
    operator fun invoke(url: String): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("url", url)}"
    )

    override val baseRoute: String = "pharmacy_on_duty_details_screen"

    /**
     * The url placeholder must keep the name used in arguments and argsFrom.
     */
    override val route: String = "$baseRoute/{url}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("url") {
                type = DestinationsStringNavType
            },
        )

    /**
     * The segment is required, so a missing url throws instead of yielding null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        url = DestinationsStringNavType.safeGet(bundle, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        url = DestinationsStringNavType.get(savedStateHandle, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        PharmacyOnDutyDetailsScreen(
            url = navArgs.url,
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }

    /**
     * The screen takes its argument directly, so its arguments class is nested here.
     */
    data class NavArgs(val url: String)
}
