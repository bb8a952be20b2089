/*
 * Defines the shared LocalFileNavType, backed by the library's default Serializable string
 * serializer.
 */
package com.elveren.thea.android.ui.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

val localFileNavType =
    LocalFileNavType(
        stringSerializer = DefaultSerializableNavTypeSerializer(),
    )
