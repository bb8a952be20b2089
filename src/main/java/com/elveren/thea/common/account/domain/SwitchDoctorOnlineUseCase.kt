package com.elveren.thea.common.account.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.account.data.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Switch the doctor online use case.
 * Triggers a doctor online request to make the user appear as online.
 *
 * @property accountRepository the account repository.
 * @property ioDispatcher the coroutine dispatcher.
 */
class SwitchDoctorOnlineUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(ioDispatcher) {

    /**
     * Mirrors the offline use case; returns the repository call's Unit result directly.
     */
    override suspend fun execute(parameter: Unit) {
        return accountRepository.switchDoctorOnline()
    }

}
