/*
 * Implements account operations by delegating to separate data sources for account data, chat,
 * password reset and stored preferences. The signed-in user's info is a single shared flow built
 * from the stored auth token. It reloads on each token change and starts in the Pending state.
 * Logout touches three collaborators: the session manager, the chat data source and the signedIn
 * flow shared through injection.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.ApiUserBasicInfo
import com.elveren.thea.common.account.AuthenticatedUserBasicInfo
import com.elveren.thea.common.account.PasswordReset
import com.elveren.thea.common.account.PasswordResetRequest
import com.elveren.thea.common.account.exceptions.UserNotConnectedException
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.prefs.PreferencesDataSource
import com.elveren.thea.common.security.SessionManager
import com.elveren.thea.common.security.SignedInState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Singleton
class AccountRepositoryImpl @Inject constructor(
    private val accountDataSource: AccountDataSource,
    private val sessionManager: SessionManager,
    private val preferencesDataSource: PreferencesDataSource,
    private val chatDataSource: ChatDataSource,
    private val passwordResetDataSource: PasswordResetDataSource,
    private val signedIn: MutableStateFlow<SignedInState>,
    externalScope: CoroutineScope
) : AccountRepository {

    // Reloads the user info whenever the auth token changes; no token means no connected user.
    private val userInfo: Flow<StateData<AuthenticatedUserBasicInfo>> = preferencesDataSource.authToken.map {
        if (it != null) getUserInfoFromDataSource()
        else StateData.Error(UserNotConnectedException())
    }.stateIn(externalScope, SharingStarted.Lazily, StateData.Pending)

    override suspend fun logout(): StateData<Unit> {
        // The session is cleared before the chat logout. The chat result is handed back to the
        // caller only after signedIn is set to SIGNED_OUT.
        sessionManager.clear()
        val res = chatDataSource.logout()
        signedIn.value = SignedInState.SIGNED_OUT
        return res
    }

    override suspend fun loginToChat(chatLogin: String): StateData<Unit> {
        // Suspends until the stored push token emits once, then logs in with that snapshot.
        val pushToken = preferencesDataSource.pushToken.first()
        return chatDataSource.login(chatLogin, pushToken)
    }

    /**
     * Returns the same shared flow instance each time, so all callers see one fetch per token
     * change.
     */
    override fun getUserInfo(): Flow<StateData<AuthenticatedUserBasicInfo>> = userInfo

    override suspend fun requestPasswordReset(request: PasswordResetRequest) {
        passwordResetDataSource.requestPasswordReset(request)
    }

    override suspend fun resetPassword(passwordReset: PasswordReset) {
        passwordResetDataSource.resetPassword(passwordReset)
    }

    suspend fun getUserInfoFromDataSource(): StateData<AuthenticatedUserBasicInfo> {
        return try {
            // Any error thrown while loading becomes StateData.Error instead of propagating. This
            // keeps the token-driven userInfo flow alive after a failed load.
            StateData.Success(ApiUserBasicInfo(accountDataSource.getUserBasicInfo()))
        } catch (e: Throwable) {
            StateData.Error(e)
        }
    }

    override suspend fun isDoctorOnline(): Boolean {
        return accountDataSource.isDoctorOnline()
    }

    override suspend fun switchDoctorOnline() {
        return accountDataSource.switchDoctorOnline()
    }

    override suspend fun switchDoctorOffline() {
        return accountDataSource.switchDoctorOffline()
    }
}
