/*
 * Provides the ready DoctorBasicInfoNavType, wired to the library's default Serializable string
 * serializer.
 */
package com.elveren.thea.android.ui.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

val doctorBasicInfoNavType = DoctorBasicInfoNavType(
    stringSerializer = DefaultSerializableNavTypeSerializer(),
)
