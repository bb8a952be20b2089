/*
 * Passes an ImageInfo between screens as a navigation argument. Bundle reads and writes go through
 * Java serialization. The route string is produced by the injected serializer and URL-encoded in
 * serializeValue, then deserialized in parseValue. A marker constant represents null on both
 * sides.
 */
package com.elveren.thea.android.ui.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.elveren.thea.android.ui.chat.ImageInfo
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable

class ImageInfoNavType(private val stringSerializer: DestinationsNavTypeSerializer<Serializable>) :
    DestinationsNavType<ImageInfo?>() {

    override fun get(bundle: Bundle, key: String): ImageInfo? {
        @Suppress("DEPRECATION")
        return bundle.getSerializable(key) as ImageInfo?
    }

    override fun put(bundle: Bundle, key: String, value: ImageInfo?) {
        bundle.putSerializable(key, value as Serializable?)
    }

    override fun parseValue(value: String): ImageInfo? {
        // A decoded string that is not the null marker must deserialize to an ImageInfo, or the
        // non-null cast throws.
        return if (value == DECODED_NULL) null else stringSerializer.fromRouteString(value) as ImageInfo
    }

    override fun serializeValue(value: ImageInfo?): String {
        // The serializer's output is encoded before it is placed in the route.
        return value?.let { encodeForRoute(stringSerializer.toRouteString(value)) } ?: ENCODED_NULL
    }

    override fun get(
        savedStateHandle: SavedStateHandle,
        key: String
    ): ImageInfo? {
        return savedStateHandle.get<ImageInfo>(key)
    }
}
