/*
 * Reports whether the doctor is online with one repository call, passing the injected dispatcher
 * to the UseCase base; the Unit parameter is ignored.
 */
package com.elveren.thea.common.account.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.account.data.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class IsDoctorOnlineUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, Boolean>(ioDispatcher) {
    override suspend fun execute(parameter: Unit): Boolean {
        return accountRepository.isDoctorOnline()
    }
}
