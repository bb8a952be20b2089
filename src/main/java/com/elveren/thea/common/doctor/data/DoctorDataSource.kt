/*
 * Declares the suspend source that loads a Doctor for a user id.
 */
package com.elveren.thea.common.doctor.data

import com.elveren.thea.common.doctor.Doctor

interface DoctorDataSource {

    suspend fun getDoctorBasicInfo(userId: String): Doctor
}
