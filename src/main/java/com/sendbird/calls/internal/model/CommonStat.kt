/*
 * A snapshot of per-report context attached to stats logs and connection requests: WebRTC and
 * device timestamps, transport info, network type, app id, call identity and role, network
 * operator and Wi-Fi level. Every property is computed once when the object is built, from the
 * stats map, the Context and SendBirdCall. toJson maps them to snake_case keys.
 */
package com.sendbird.calls.internal.model

import android.content.Context
import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.util.addNullable
import com.sendbird.calls.shadow.com.google.gson.JsonObject
import org.webrtc.RTCStats

class CommonStat(
    context: Context, stats: Map<String, RTCStats>,
    val callId: String?, val isVideoCall: Boolean?,
    val callerId: String?, val calleeId: String?,
    val role: DirectCallUserRole?
) {

    val webrtcTimestamp: Double = stats.getTimestamp()
    /**
     * Wall-clock milliseconds at construction, recorded alongside the WebRTC report timestamp.
     */
    val deviceTimestamp = System.currentTimeMillis()
    val transportInfo: TransportInfo? = stats.getTransportInfo()
    /**
     * Uses an empty string rather than null when no transport info was found.
     */
    val networkType = transportInfo?.networkType.orEmpty()
    val appId: String? = SendBirdCall.applicationId
    val networkOperatorName: String? = getNetworkOperator(context)
    val wifiSignalLevel: Int = getWifiLevel(context)

    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addNullable("webrtc_timestamp", webrtcTimestamp)
            addNullable("device_timestamp", deviceTimestamp)
            addNullable("transport_info", transportInfo?.toJson())
            addNullable("network_type", networkType)
            addNullable("app_id", appId)
            addNullable("call_id", callId)
            addNullable("role", role?.toString())
            addNullable("is_video_call", isVideoCall)
            addNullable("caller_id", callerId)
            addNullable("callee_id", calleeId)
            addNullable("network_operator_name", networkOperatorName)
            addNullable("wifi_signal_level", wifiSignalLevel)
        }
    }
}
