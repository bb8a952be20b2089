/*
 * Declares the preference storage contract: tokens, the push token and the current user are
 * written through suspend save calls and read back as flows.
 */
package com.elveren.thea.common.prefs

import com.elveren.thea.common.account.AuthenticatedUserBasicInfo
import kotlinx.coroutines.flow.Flow

interface PreferencesDataSource {
    suspend fun saveTokens(accessToken: String?, refreshToken: String?)
    val authToken: Flow<String?>
    val refreshToken: Flow<String?>
    suspend fun savePushToken(pushToken: String)
    val pushToken: Flow<String?>

    suspend fun saveCurrentUser(user: AuthenticatedUserBasicInfo)
    val currentUser: Flow<AuthenticatedUserBasicInfo?>
}
