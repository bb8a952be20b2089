/*
 * Declares the suspend lookup that returns DoctorBasicInfo for a user id.
 */
package com.elveren.thea.common.doctor.data

import com.elveren.thea.common.doctor.DoctorBasicInfo

interface DoctorRepository {

    suspend fun getDoctorBasicInfo(userId: String): DoctorBasicInfo
}
