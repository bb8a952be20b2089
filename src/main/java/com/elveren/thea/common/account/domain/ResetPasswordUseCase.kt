package com.elveren.thea.common.account.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.account.PasswordReset
import com.elveren.thea.common.account.data.AccountRepository
import com.elveren.thea.common.account.exceptions.ResetKeyNotFoundOrExpiredException
import com.elveren.thea.common.network.ApiException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Reset password use case.
 * Talk to the repository to reset the password with the given reset data.
 *
 * @property accountRepository the account repository.
 * @property ioDispatcher the request dispatcher.
 */
class ResetPasswordUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<PasswordReset, Unit>(ioDispatcher) {

    override suspend fun execute(parameter: PasswordReset) {
        // A bad request means the reset key was never requested or has expired; it is rethrown as
        // a dedicated exception so callers can tell this case apart.
        try {
            accountRepository.resetPassword(parameter)
        } catch (e: ApiException) {
            // If reset key has not been requested, or has expired, the REST request returns a bad request.
            if (e.isBadRequest()) throw ResetKeyNotFoundOrExpiredException()
            throw e
        }
    }
}
