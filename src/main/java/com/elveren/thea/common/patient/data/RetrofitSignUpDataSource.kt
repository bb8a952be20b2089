/*
 * Calls the backend over Retrofit for patient sign-up and account activation: a private Api
 * interface declares both endpoints, is instantiated once from the injected Retrofit, and each
 * public method returns its StateData reply through successOrThrow.
 */
package com.elveren.thea.common.patient.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.successOrThrow
import com.elveren.thea.common.account.LoginResponse
import com.elveren.thea.common.patient.SignUpCredentials

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Singleton
class RetrofitSignUpDataSource @Inject constructor(
    retrofit: Retrofit
) : SignUpDataSource {

    private val api = retrofit.create(Api::class.java)

    override suspend fun signUp(credentials: SignUpCredentials) =
        api.signUp(credentials).successOrThrow()

    override suspend fun activateAccount(activationKey: String): LoginResponse =
        api.activateAccount(activationKey).successOrThrow()

    private interface Api {

        @POST("users/patient/new")
        suspend fun signUp(@Body credentials: SignUpCredentials): StateData<Unit>

        // The key travels as a query parameter, so key abc requests users/activate?key=abc.
        @GET("users/activate")
        suspend fun activateAccount(@Query("key") activationKey: String): StateData<LoginResponse>
    }
}
