/*
 * Mirrors AuthDataSource, except that refreshToken takes no argument, so callers never pass the
 * refresh token themselves.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.Credentials
import com.elveren.thea.common.account.LoginResponse

interface AuthRepository {
    suspend fun authenticate(credentials: Credentials): StateData<LoginResponse>
    suspend fun refreshToken(): LoginResponse
}
