/*
 * Sends the two password-reset steps, requesting a reset and submitting the new password, as POST
 * requests through a Retrofit proxy. Each endpoint answers with a StateData<Unit> envelope that
 * goes to successOrThrow and is never returned. Callers therefore get nothing back, and any
 * outcome reaches them only through that call.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.PasswordReset
import com.elveren.thea.common.account.PasswordResetRequest
import com.elveren.thea.common.successOrThrow
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Unit
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

@Singleton
class RetrofitPasswordResetDataSource @Inject constructor(private val retrofit: Retrofit)  : PasswordResetDataSource {

    /**
     * The proxy is built once when this singleton is created and shared by both calls.
     */
    private val api = retrofit.create(Api::class.java)

    override suspend fun requestPasswordReset(request: PasswordResetRequest)  {
        api.requestPasswordReset(request).successOrThrow()
    }

    override suspend fun resetPassword(passwordReset: PasswordReset)  {
        api.resetPassword(passwordReset).successOrThrow()
    }

    private interface Api {

        @POST("users/request-password-reset")
        suspend fun requestPasswordReset(@Body request: PasswordResetRequest) : StateData<Unit>

        @POST("users/reset-password")
        suspend fun resetPassword(@Body passwordReset: PasswordReset) : StateData<Unit>
    }
}
