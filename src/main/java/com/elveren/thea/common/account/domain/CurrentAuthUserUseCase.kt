/*
 * Exposes the current account's info as one shared flow. Repository results pass through
 * mapSuccess, which wraps user info as DefaultUserInfo, and are shared in the external scope.
 * Every execute call returns that same stream.
 */
package com.elveren.thea.common.account.domain

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.account.DefaultUserInfo
import com.elveren.thea.common.account.data.AccountRepository
import com.elveren.thea.common.mapSuccess
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

@Singleton
class CurrentAuthUserUseCase @Inject constructor(
    accountRepository: AccountRepository,
    externalScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, AuthenticatedUserInfo>(ioDispatcher) {

    /**
     * WhileSubscribed() starts the repository flow on the first collector and stops it when none
     * remain; replay = 1 hands late collectors the latest state at once.
     */
    private val currentAuthUser: SharedFlow<StateData<DefaultUserInfo>> = accountRepository.getUserInfo()
        .mapSuccess { userInfo -> DefaultUserInfo(userInfo) }
        .shareIn(externalScope, SharingStarted.WhileSubscribed(), replay = 1)

    override fun execute(parameter: Unit): Flow<StateData<AuthenticatedUserInfo>> {
        return currentAuthUser
    }
}
