/*
 * Describes a Compose Destinations navigation graph, indexing its destinations by route string.
 * Nested graphs default to none.
 */
package com.elveren.thea.android.ui

import com.elveren.thea.android.ui.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {

    /**
     * associateBy keeps the later destination when two share a route.
     */
    override val destinationsByRoute = destinations.associateBy { it.route }
}
