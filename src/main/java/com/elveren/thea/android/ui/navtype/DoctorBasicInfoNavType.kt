/*
 * Maps DoctorBasicInfo to and from navigation arguments. Bundles hold the object through Java
 * serialization, and SavedStateHandle returns it as stored. Routes carry a string made by the
 * injected serializer and then encoded, which parseValue deserializes again. Null is written and
 * recognised as a marker constant.
 */
package com.elveren.thea.android.ui.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable

class DoctorBasicInfoNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>,
) : DestinationsNavType<DoctorBasicInfo?>() {
    override fun get(
        bundle: Bundle,
        key: String,
    ): DoctorBasicInfo? {
        // The untyped getSerializable is deprecated on newer Android versions, and the suppression
        // keeps it without a warning.
        @Suppress("DEPRECATION")
        return bundle.getSerializable(key) as DoctorBasicInfo?
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: DoctorBasicInfo?,
    ) {
        bundle.putSerializable(key, value as Serializable?)
    }

    override fun parseValue(value: String): DoctorBasicInfo? {
        return if (value == DECODED_NULL) null else stringSerializer.fromRouteString(value) as DoctorBasicInfo
    }

    override fun serializeValue(value: DoctorBasicInfo?): String {
        return value?.let { encodeForRoute(stringSerializer.toRouteString(value)) } ?: ENCODED_NULL
    }

    override fun get(
        savedStateHandle: SavedStateHandle,
        key: String,
    ): DoctorBasicInfo? {
        // Reads the restored object directly, without parsing a route string, and returns null
        // when the key is absent.
        return savedStateHandle.get<DoctorBasicInfo>(key)
    }
}
