/*
 * Sends login and token-refresh requests to the backend through a Retrofit proxy. Login hands back
 * the StateData envelope as received, leaving its handling to the caller. Refresh returns a bare
 * LoginResponse with no envelope to inspect.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.Credentials
import com.elveren.thea.common.account.LoginResponse
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

@Singleton
class RetrofitAuthDataSource @Inject constructor(
    private val retrofit: Retrofit,
) : AuthDataSource {

    private val api = retrofit.create(Api::class.java)

    override suspend fun authenticate(credentials: Credentials): StateData<LoginResponse> {
        return api.authenticate(credentials)
    }

    override suspend fun refreshToken(refreshToken: String): LoginResponse {
        return api.refreshToken(RefreshToken(refreshToken))
    }

    private interface Api {
        @POST("users/login")
        suspend fun authenticate(@Body credentials: Credentials): StateData<LoginResponse>

        @POST("users/token/refresh")
        suspend fun refreshToken(@Body refreshToken: RefreshToken): LoginResponse
    }

    /**
     * Wraps the raw token string so that the request body is an object with a refreshToken
     * property rather than a bare string.
     */
    private class RefreshToken(val refreshToken: String)
}
