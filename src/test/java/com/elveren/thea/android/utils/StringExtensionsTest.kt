/*
 * baseRoute keeps a route's path with its placeholders and drops everything from the "?"; a route
 * without a query comes back unchanged.
 */
package com.elveren.thea.android.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class StringExtensionsTest {

    @Test
    fun baseRouteDropsOnlyTheQuery() {
        assertEquals("chat_screen/{opponent}", "chat_screen/{opponent}?consultationId={consultationId}".baseRoute)
        assertEquals("home_screen", "home_screen".baseRoute)
    }
}
