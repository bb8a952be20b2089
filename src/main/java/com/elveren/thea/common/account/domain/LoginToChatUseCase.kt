/*
 * Logs into chat with the given string through the repository, and rethrows an error result as an
 * exception for the caller.
 */
package com.elveren.thea.common.account.domain

import com.elveren.thea.common.StateData
import com.elveren.thea.common.UseCase
import com.elveren.thea.common.account.data.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoginToChatUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, Unit>(ioDispatcher) {
    override suspend fun execute(parameter: String) {
        val result = accountRepository.loginToChat(parameter)
        // Throwing here lets the failure reach the caller; any other result returns Unit.
        if (result is StateData.Error) {
            throw result.throwable
        }
    }
}
