package com.elveren.thea.common.account.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.account.Credentials
import com.elveren.thea.common.account.data.AuthRepository
import com.elveren.thea.common.account.data.toAuthenticatedUserBasicInfo
import com.elveren.thea.common.account.toAuthenticatedUserInfo
import com.elveren.thea.common.security.SessionManager
import com.elveren.thea.common.security.SessionStatus
import com.elveren.thea.common.security.SignedInState
import com.elveren.thea.common.successOrThrow
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Login use case.
 * Talk to the repository to authenticate the user, then log the user in to the chat.
 *
 * @property authRepository the repository for authentication.
 * @property loginToChatUseCase the login to chat use case.
 * @property signedIn the [SignedInState] app data.
 * @property sessionManager the [SessionManager] for auth status updates.
 */
class LoginUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val loginToChatUseCase: LoginToChatUseCase,
    private val signedIn: MutableStateFlow<SignedInState>,
    private val sessionManager: SessionManager,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Credentials, AuthenticatedUserInfo>(ioDispatcher) {

    /**
     * Authenticates with the given credentials, then logs in to the chat with the login data from
     * that response; returns the authenticated user's info.
     */
    override suspend fun execute(parameter: Credentials): AuthenticatedUserInfo {
        val response = authRepository.authenticate(parameter).successOrThrow()

        // Chat login runs only after authentication succeeds, because it needs the chat login from
        // the authentication response.
        loginToChatUseCase(response.chatLogin).successOrThrow()

        // Signed-in state and session status are set only after both steps succeed, so a throw in
        // either step leaves them unchanged.
        signedIn.value = SignedInState.SIGNED_IN
        sessionManager.updateStatus(SessionStatus.FULL)

        return response.user.toAuthenticatedUserBasicInfo().toAuthenticatedUserInfo()
    }
}
