/*
 * Converts a LocalFile to and from navigation arguments. put and get store it in a Bundle as a
 * Java Serializable, and serializeValue and parseValue form a round trip through an encoded route
 * string made by the injected serializer. Null maps to a marker constant in each direction.
 */
package com.elveren.thea.android.ui.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.elveren.thea.common.LocalFile
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable

class LocalFileNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>,
) : DestinationsNavType<LocalFile?>() {
    override fun get(
        bundle: Bundle,
        key: String,
    ): LocalFile? {
        @Suppress("DEPRECATION")
        return bundle.getSerializable(key) as LocalFile?
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: LocalFile?,
    ) {
        bundle.putSerializable(key, value as Serializable?)
    }

    override fun parseValue(value: String): LocalFile? {
        // Any deserialized object that is not a LocalFile makes this cast throw instead of
        // returning null.
        return if (value == DECODED_NULL) null else stringSerializer.fromRouteString(value) as LocalFile
    }

    override fun serializeValue(value: LocalFile?): String {
        return value?.let { encodeForRoute(stringSerializer.toRouteString(value)) } ?: ENCODED_NULL
    }

    override fun get(
        savedStateHandle: SavedStateHandle,
        key: String,
    ): LocalFile? {
        // Unlike parseValue, this takes the stored object as it is, and yields null if nothing is
        // saved under the key.
        return savedStateHandle.get<LocalFile>(key)
    }
}
