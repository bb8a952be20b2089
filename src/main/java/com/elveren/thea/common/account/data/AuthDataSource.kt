/*
 * Declares the login contract. authenticate reports its outcome as StateData, while refreshToken
 * takes the refresh token explicitly and returns the response directly.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.Credentials
import com.elveren.thea.common.account.LoginResponse

interface AuthDataSource {
    suspend fun authenticate(credentials: Credentials): StateData<LoginResponse>
    suspend fun refreshToken(refreshToken: String): LoginResponse
}
