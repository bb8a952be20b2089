/*
 * Stores session tokens through the preferences source and keeps the session status only in
 * memory. The two are independent: saving or clearing tokens never changes the status, which moves
 * only through updateStatus.
 */
package com.elveren.thea.common.security

import com.elveren.thea.common.prefs.PreferencesDataSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

@Singleton
class SessionManagerImpl @Inject constructor(
    private val preferencesDataSource: PreferencesDataSource
) : SessionManager {

    /**
     * Each new instance starts ANONYMOUS, whatever tokens are already stored.
     */
    private val _sessionStatus = MutableStateFlow(SessionStatus.ANONYMOUS)

    override val sessionStatus: Flow<SessionStatus>
        get() = _sessionStatus

    /**
     * Reads only the first emitted auth token. An empty flow or a null token both give false.
     */
    override suspend fun isSet(): Boolean = (preferencesDataSource.authToken.firstOrNull() != null)

    override suspend fun update(accessToken: String?, refreshToken: String?) {
        preferencesDataSource.saveTokens(accessToken, refreshToken)
    }

    override fun updateStatus(status: SessionStatus) {
        _sessionStatus.value = status
    }

    /**
     * Writes null for both tokens but leaves the status unchanged.
     */
    override suspend fun clear() {
        preferencesDataSource.saveTokens(null, null)
    }
}
