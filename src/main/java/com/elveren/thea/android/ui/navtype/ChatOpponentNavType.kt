/*
 * Lets a ChatOpponent travel as a navigation argument. put and get keep the object in a Bundle
 * through Java serialization. serializeValue builds a route-safe string with the given serializer,
 * parseValue turns that string back into the object, and a marker constant stands for null.
 */
package com.elveren.thea.android.ui.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.elveren.thea.android.ui.chat.ChatOpponent
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable

class ChatOpponentNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>,
) : DestinationsNavType<ChatOpponent?>() {
    override fun get(
        bundle: Bundle,
        key: String,
    ): ChatOpponent? {
        @Suppress("DEPRECATION")
        return bundle.getSerializable(key) as ChatOpponent?
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: ChatOpponent?,
    ) {
        // This cast needs ChatOpponent to implement Serializable; a null value is stored as null.
        bundle.putSerializable(key, value as Serializable?)
    }

    override fun parseValue(value: String): ChatOpponent? {
        return if (value == DECODED_NULL) null else stringSerializer.fromRouteString(value) as ChatOpponent
    }

    override fun serializeValue(value: ChatOpponent?): String {
        // For example, a null opponent becomes ENCODED_NULL, which parseValue later receives as
        // DECODED_NULL and turns back into null.
        return value?.let { encodeForRoute(stringSerializer.toRouteString(value)) } ?: ENCODED_NULL
    }

    override fun get(
        savedStateHandle: SavedStateHandle,
        key: String,
    ): ChatOpponent? {
        return savedStateHandle.get<ChatOpponent>(key)
    }
}
