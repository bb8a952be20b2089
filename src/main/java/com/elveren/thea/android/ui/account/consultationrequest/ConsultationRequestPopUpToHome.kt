/*
 * A navigation option block that pops the back stack up to the home screen route, leaving home
 * itself in place.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import androidx.navigation.NavOptionsBuilder

import com.elveren.thea.android.ui.destinations.HomeScreenDestination

object ConsultationRequestPopUpToHome : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(HomeScreenDestination.route)
    }
}
