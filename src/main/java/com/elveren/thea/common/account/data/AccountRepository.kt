/*
 * Account operations: profile loading, password reset, logout, chat login and doctor presence.
 * getUserInfo, logout and loginToChat report their outcome as StateData, while the rest are plain
 * suspend calls.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserBasicInfo
import com.elveren.thea.common.account.PasswordReset
import com.elveren.thea.common.account.PasswordResetRequest
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    /**
     * Returns a Flow, so callers collect it and may receive several states over time.
     */
    fun getUserInfo(): Flow<StateData<AuthenticatedUserBasicInfo>>
    suspend fun requestPasswordReset(request: PasswordResetRequest)
    suspend fun resetPassword(passwordReset: PasswordReset)
    suspend fun logout(): StateData<Unit>
    suspend fun isDoctorOnline(): Boolean
    suspend fun switchDoctorOnline()
    suspend fun switchDoctorOffline()
    suspend fun loginToChat(chatLogin: String): StateData<Unit>
}
