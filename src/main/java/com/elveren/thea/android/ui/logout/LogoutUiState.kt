/*
 * Holds the two flags the logout dialog reads; both start false.
 */
package com.elveren.thea.android.ui.logout

data class LogoutUiState(
    val loggedOut: Boolean = false,
    val loggingOut: Boolean = false
)
