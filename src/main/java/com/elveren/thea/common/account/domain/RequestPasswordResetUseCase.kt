package com.elveren.thea.common.account.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.account.PasswordResetRequest
import com.elveren.thea.common.account.data.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Reset password request use case.
 * Talk to the repository to request a password reset for the given request.
 *
 * @property accountRepository the account repository
 * @property ioDispatcher the request dispatcher.
 */
class RequestPasswordResetUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<PasswordResetRequest, Unit>(ioDispatcher) {

    /**
     * Only asks the repository to start a reset; the actual password change goes through the reset
     * password use case.
     */
    override suspend fun execute(parameter: PasswordResetRequest) {
        accountRepository.requestPasswordReset(parameter)
    }

}
