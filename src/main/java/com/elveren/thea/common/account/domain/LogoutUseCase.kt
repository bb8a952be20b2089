package com.elveren.thea.common.account.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.account.data.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Logout use case.
 * Talk to the repository to log out the user.
 *
 * @property accountRepository the account repository.
 * @property ioDispatcher the io dispatcher.
 */
class LogoutUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(ioDispatcher) {

    /**
     * Runs on the dispatcher given to the base use case; whatever the repository throws propagates
     * to the caller.
     */
    override suspend fun execute(parameter: Unit) {
        accountRepository.logout()
    }
}
