package com.elveren.thea.common.account.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.account.data.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Switch the doctor offline use case.
 * Triggers a doctor offline request to make the user appear as offline.
 *
 * @property accountRepository the account repository.
 * @property ioDispatcher the coroutine dispatcher.
 */
class SwitchDoctorOfflineUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(ioDispatcher) {

    /**
     * Returns the repository call's Unit result directly; whatever the repository throws reaches
     * the caller.
     */
    override suspend fun execute(parameter: Unit) {
        return accountRepository.switchDoctorOffline()
    }

}
