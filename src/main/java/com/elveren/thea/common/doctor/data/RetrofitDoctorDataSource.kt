/*
 * Fetches a doctor's info over HTTP with Retrofit and passes the StateData reply through
 * successOrThrow before returning it as the Doctor result.
 */
package com.elveren.thea.common.doctor.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.doctor.Doctor
import com.elveren.thea.common.successOrThrow
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

@Singleton
class RetrofitDoctorDataSource @Inject constructor(retrofit: Retrofit) : DoctorDataSource {

    private interface Api {

        /**
         * The userId is substituted into the path relative to the Retrofit base URL; for example,
         * 42 gives doctors/user/42/info.
         */
        @GET("doctors/user/{userId}/info")
        suspend fun getDoctorBasicInfo(@Path("userId") userId: String): StateData<Doctor>
    }

    /**
     * The Api proxy is created once, when the instance is built, and reused for every call.
     */
    private val api = retrofit.create(Api::class.java)

    override suspend fun getDoctorBasicInfo(userId: String) = api.getDoctorBasicInfo(userId).successOrThrow()
}
