/*
 * Reads the signed-in user's account and reads or toggles a doctor's online availability through a
 * Retrofit-generated API. Each override forwards to one GET endpoint and adapts its StateData
 * envelope in a different way.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.successOr
import com.elveren.thea.common.successOrThrow
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.GET

@Singleton
class RetrofitAccountDataSource @Inject constructor(
    retrofit: Retrofit
) : AccountDataSource {
    private val api = retrofit.create(Api::class.java)

    /**
     * The profile call has no envelope, so the parsed User comes straight back.
     */
    override suspend fun getUserBasicInfo(): User {
        return api.getUserBasicInfo()
    }

    /**
     * False is the fallback value passed to successOr for this status check.
     */
    override suspend fun isDoctorOnline(): Boolean {
        return api.isDoctorOnline().successOr(false)
    }

    /**
     * The envelope is passed to successOrThrow and discarded, so callers receive only Unit.
     */
    override suspend fun switchDoctorOnline() {
        api.switchDoctorOnline().successOrThrow()
    }

    override suspend fun switchDoctorOffline() {
        api.switchDoctorOffline().successOrThrow()
    }

    private interface Api {

        @GET("users/account")
        suspend fun getUserBasicInfo() : User

        @GET("doctors/isonline")
        suspend fun isDoctorOnline() : StateData<Boolean>

        @GET("doctors/available/off")
        suspend fun switchDoctorOffline() :  StateData<Unit>

        @GET("doctors/available/on")
        suspend fun switchDoctorOnline() :  StateData<Unit>
    }
}
