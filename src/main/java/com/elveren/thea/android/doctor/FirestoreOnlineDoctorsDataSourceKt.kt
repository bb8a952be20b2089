@file:JvmName("FirestoreOnlineDoctorsDataSourceKt")

package com.elveren.thea.android.doctor

import com.google.firebase.firestore.DocumentSnapshot
import com.elveren.thea.common.doctor.AvailableDoctor

/**
 * 60 * 1000 = 60000 ms, one minute.
 */
internal const val ONLINE_DOCTORS_CACHE_TIME_OUT_IN_MILLIS = 60 * 1000L

internal fun List<DocumentSnapshot>.convertToAvailableDoctors(): List<AvailableDoctor> {
    return map {
        AvailableDoctor(
            userId = it.id,
            firstName = it["firstName"].toString(),
            lastName = it["lastName"].toString(),
            speciality = it["speciality"].toString(),
            imageUrl = it["imageUrl"]?.toString(),
            hospitalName = it["hospitalName"].toString()
        )
    }
}
