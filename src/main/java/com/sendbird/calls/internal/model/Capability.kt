/*
 * Client capability flags, serialized by Gson as "turn_changed" and printed in lowercase.
 */
package com.sendbird.calls.internal.model

import com.sendbird.calls.shadow.com.google.gson.annotations.SerializedName
import java.util.Locale

enum class Capability {
    @SerializedName("turn_changed") TURN_CHANGED;
    override fun toString() = super.toString().lowercase(Locale.getDefault())
}
