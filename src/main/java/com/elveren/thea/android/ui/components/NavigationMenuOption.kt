/*
 * Defines the fixed set of navigation menu entries as a sealed class of singleton objects, each
 * pairing a Material icon, a title string resource and an optional navigation Direction.
 * NavigationMenuItem reads the icon and title to draw a row and passes the chosen option back to
 * its caller. Because the class is sealed, a when expression over the options can be checked for
 * exhaustiveness by the compiler.
 */
package com.elveren.thea.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Login
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.destinations.AboutUsScreenDestination
import com.elveren.thea.android.ui.destinations.BecomePartnerScreenDestination
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.LoginScreenDestination
import com.elveren.thea.android.ui.destinations.LogoutDialogDestination
import com.elveren.thea.android.ui.destinations.TheaDoctorsScreenDestination
import com.ramcosta.composedestinations.spec.Direction

/**
 * destination is nullable; a null means the entry has no screen to open, so code reacting to a
 * click must handle that case itself.
 */
sealed class NavigationMenuOption(
    val imageVector: ImageVector,
    @StringRes val titleRes: Int,
    val destination: Direction?
) {
    object Home : NavigationMenuOption(
        Icons.Filled.Home,
        R.string.home,
        HomeScreenDestination
    )

    /**
     * The login destination is built once with a null argument, so this entry always opens the
     * login screen with that argument unset.
     */
    object SignIn : NavigationMenuOption(
        Icons.Filled.Login,
        R.string.login,
        LoginScreenDestination(null)
    )

    object ContactUs : NavigationMenuOption(
        Icons.Filled.Help,
        R.string.contact_support,
        BecomePartnerScreenDestination
    )

    /**
     * Share has no destination, so selecting it cannot be handled by navigating to a Direction.
     */
    object Share : NavigationMenuOption(
        Icons.Filled.Share,
        R.string.share_with_contacts,
        null
    )

    object About : NavigationMenuOption(
        Icons.Filled.Info,
        R.string.about,
        AboutUsScreenDestination
    )

    object TheaDoctors : NavigationMenuOption(
        Icons.Filled.Groups,
        R.string.thea_doctors,
        TheaDoctorsScreenDestination
    )

    /**
     * Logout targets a dialog destination rather than a full screen.
     */
    object Logout : NavigationMenuOption(
        Icons.Filled.Logout,
        R.string.logout,
        LogoutDialogDestination
    )
}
