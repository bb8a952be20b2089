/*
 * Carries an AvailableDoctor as a navigation argument in either a Bundle or a route. Bundle
 * storage uses Java serialization, while the route form comes from the injected serializer:
 * serializeValue encodes it and parseValue reads it back. Null travels as a marker constant.
 */
package com.elveren.thea.android.ui.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.elveren.thea.common.doctor.AvailableDoctor
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable

class AvailableDoctorNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>,
) : DestinationsNavType<AvailableDoctor?>() {
    override fun get(
        bundle: Bundle,
        key: String,
    ): AvailableDoctor? {
        // A missing key gives null, but a stored value of another type throws ClassCastException
        // at this cast.
        @Suppress("DEPRECATION")
        return bundle.getSerializable(key) as AvailableDoctor?
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: AvailableDoctor?,
    ) {
        bundle.putSerializable(key, value as Serializable?)
    }

    override fun parseValue(value: String): AvailableDoctor? {
        // Routes reach this method already decoded, so null is matched against the decoded marker,
        // not the encoded one that serializeValue writes.
        return if (value == DECODED_NULL) null else stringSerializer.fromRouteString(value) as AvailableDoctor
    }

    override fun serializeValue(value: AvailableDoctor?): String {
        return value?.let { encodeForRoute(stringSerializer.toRouteString(value)) } ?: ENCODED_NULL
    }

    override fun get(
        savedStateHandle: SavedStateHandle,
        key: String,
    ): AvailableDoctor? {
        return savedStateHandle.get<AvailableDoctor>(key)
    }
}
