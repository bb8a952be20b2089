// Stands in for the Sendbird Calls SDK's internal utilities (not served): logging, timers, SDP decoding, JSON.
package com.sendbird.calls.internal.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.shadow.com.google.gson.JsonObject
import java.util.zip.InflaterInputStream

internal object Logger {
    private const val TAG = "SendBirdCall"

    fun v(message: String) = Log.v(TAG, message)

    fun e(message: String) = Log.e(TAG, message)
}

/**
 * The SDK's logs stay in Logcat here: nothing is sent to the server.
 */
internal class LogCollector(private val commandSender: CommandSender)

internal object AppRTCUtils {
    fun logDeviceInfo(tag: String) =
        Logger.v("[$tag] Android SDK: ${Build.VERSION.SDK_INT}, Release: ${Build.VERSION.RELEASE}, Model: ${Build.MODEL}")

    fun assertIsTrue(condition: Boolean) {
        if (!condition) throw AssertionError("Expected condition to be true")
    }
}

/** Runs [block] on the main thread after [delayMillis]. */
internal fun runDelayed(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}

/** Decodes a Base64, deflate-compressed text. */
internal fun uncompress(compressed: String, callback: (String) -> Unit) =
    callback(InflaterInputStream(Base64.decode(compressed, Base64.DEFAULT).inputStream()).readBytes().decodeToString())

/** A null [value] is left out. */
internal fun JsonObject.addNullable(key: String, value: Any?) {
    when (value) {
        is Number -> addProperty(key, value)
        is String -> addProperty(key, value)
        is Boolean -> addProperty(key, value)
        is JsonObject -> add(key, value)
    }
}
