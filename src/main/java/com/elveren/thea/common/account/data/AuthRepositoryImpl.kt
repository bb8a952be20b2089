/*
 * Signs a user in and renews their session, giving each token pair the backend returns to the
 * session manager. Login saves tokens only through the onSuccess hook on its StateData result.
 * Refresh reads the stored refresh token, calls the auth data source, and saves the new pair
 * before returning it.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.Credentials
import com.elveren.thea.common.account.LoginResponse
import com.elveren.thea.common.network.UnAuthorized
import com.elveren.thea.common.onSuccess
import com.elveren.thea.common.prefs.PreferencesDataSource
import com.elveren.thea.common.security.SessionManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val authDataSource: AuthDataSource,
    private val preferencesDataSource: PreferencesDataSource,
    private val sessionManager: SessionManager,
) : AuthRepository {

    override suspend fun authenticate(credentials: Credentials): StateData<LoginResponse> {
        return authDataSource.authenticate(credentials).onSuccess { saveTokens(it) }
    }

    override suspend fun refreshToken(): LoginResponse {
        // Only the first value the preferences flow emits is used; a null value or an empty flow
        // throws UnAuthorized before any request is made.
        val refreshToken = preferencesDataSource.refreshToken.firstOrNull() ?: throw UnAuthorized("Token expired")
        return authDataSource.refreshToken(refreshToken).also { saveTokens(it) }
    }

    private suspend fun saveTokens(response: LoginResponse) {
        sessionManager.update(response.authToken, response.refreshToken)
    }
}
