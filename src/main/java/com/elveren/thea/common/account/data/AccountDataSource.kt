/*
 * Suspending source for the user's basic profile and for reading or toggling the doctor's online
 * status.
 */
package com.elveren.thea.common.account.data

interface AccountDataSource {
    suspend fun getUserBasicInfo(): User
    suspend fun isDoctorOnline(): Boolean
    suspend fun switchDoctorOnline()
    suspend fun switchDoctorOffline()
}
