/*
 * Creates the single ChatOpponentNavType instance, using the library's default Serializable string
 * serializer.
 */
package com.elveren.thea.android.ui.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

val chatOpponentNavType = ChatOpponentNavType(
    stringSerializer = DefaultSerializableNavTypeSerializer(),
)
