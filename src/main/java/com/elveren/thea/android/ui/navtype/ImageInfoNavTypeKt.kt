/*
 * Holds the shared ImageInfoNavType, built with the library's default Serializable string
 * serializer.
 */
package com.elveren.thea.android.ui.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

val imageInfoNavType = ImageInfoNavType(
    stringSerializer = DefaultSerializableNavTypeSerializer(),
)
