/*
 * Reads a WebRTC stats report, a map from stat id to RTCStats, by finding entries whose ids start
 * with a prefix and following the id references between them. Two helpers query the device for the
 * network operator name and the Wi-Fi signal level. getMos turns jitter, latency and loss into a
 * score from 1.0 to 4.5, or 0.0 for invalid input.
 */
package com.sendbird.calls.internal.model

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import org.webrtc.RTCStats

private const val INBOUND_AUDIO = "RTCInboundRTPAudioStream"
private const val INBOUND_VIDEO = "RTCInboundRTPVideoStream"

private const val OUTBOUND_AUDIO = "RTCOutboundRTPAudioStream"
private const val OUTBOUND_VIDEO = "RTCOutboundRTPVideoStream"

private const val REMOTE_INBOUND_AUDIO = "RTCRemoteInboundRtpAudioStream"
private const val REMOTE_INBOUND_VIDEO = "RTCRemoteInboundRtpVideoStream"

private const val SENDER_VIDEO = "RTCMediaStreamTrack_sender"
private const val RECEIVER_VIDEO = "RTCMediaStreamTrack_receiver"
private const val VIDEO_SOURCE = "RTCVideoSource"

/**
 * Returns 0.0 when no entry id starts with RTCRemoteInbound.
 */
internal fun Map<String, RTCStats>.getTimestamp(): Double =
    get(keys.firstOrNull { key -> key.startsWith("RTCRemoteInbound") })?.timestampUs ?: 0.0

/**
 * Goes from a transport to its selected candidate pair, then to the pair's local candidate,
 * looking up each id in the same map. A missing id or entry at any step makes that transport yield
 * null, and the first transport that resolves fully wins.
 */
internal fun Map<String, RTCStats>.getTransportInfo(): TransportInfo? =
    entries.filter { (k, v) -> k.startsWith("RTCTransport") && v.members.containsKey("selectedCandidatePairId") }.firstNotNullOfOrNull { (_, v) ->
        val pairId = v.members["selectedCandidatePairId"] as? String
        get(pairId)?.run {
            val candidateId = members["localCandidateId"] as? String
            get(candidateId)?.run {
                TransportInfo(
                    networkType = members["networkType"] as? String,
                    ip = members["ip"] as? String,
                    port = members["port"] as? Int,
                    protocol = members["protocol"] as? String,
                    relayProtocol = members["relayProtocol"] as? String,
                    candidateType = members["candidateType"] as? String,
                )
            }
        }
    }

internal fun getNetworkOperator(context: Context): String =
    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""

internal fun getWifiLevel(context: Context): Int =
    (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.let {
        // With 5 levels, the RSSI is mapped to a bucket from 0 to 4.
        WifiManager.calculateSignalLevel(it.rssi, 5)
    }

/**
 * Returns null when there is no matching inbound stream, it has no codecId, or the codec has no
 * mimeType.
 */
internal fun Map<String, RTCStats>.getCodec(isVideoCall: Boolean): String? =
    entries.firstOrNull { entry -> entry.key.startsWith(if (isVideoCall) INBOUND_VIDEO else INBOUND_AUDIO) }?.value?.members?.let { members ->
        val codecId = members["codecId"] as? String
        get(codecId)?.let { codec -> codec.members?.get("mimeType") as? String }
    }

@Suppress("UNCHECKED_CAST")
internal fun <T> Map<String, RTCStats>.getMember(key: String, memberId: String, kind: String? = null): T? =
    try {
        // When kind is given, an entry matches only if its kind member equals it. Because T is
        // erased, a wrong T fails at the caller's use of the value, not inside this try.
        entries.firstOrNull { (k, v) -> k.startsWith(key) && (kind == null || v.members["kind"] == kind) }?.value?.members?.let { members ->
            members[memberId] as T?
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

internal fun getMos(jitter: Int, latency: Int, packetsLostRate: Double): Double =
    if (jitter < 0 || latency < 0 || packetsLostRate.isNaN()) 0.0 else {
        // Example: jitter 10 and latency 50 give 50 + 20 + 10 = 80.
        val effectiveLatency = latency + 2 * jitter + 10.0
        // From 160 up, R drops by 1 for every 10 beyond 120 instead of 1 for every 40, so 80 gives
        // R = 93.2 - 2 = 91.2.
        val R = if (effectiveLatency < 160) 93.2 - (effectiveLatency / 40.0) else 93.2 - ((effectiveLatency - 120.0) / 10.0)
        val rWithLostPacket = R - 2.5 * packetsLostRate
        // Continuing the example with a loss rate of 1.0: R is 88.7, which gives 1 + 3.10 + 0.20,
        // about 4.31.
        if (rWithLostPacket < 0) 1.0 else if (rWithLostPacket >= 100) 4.5 else 1 + (0.035) * rWithLostPacket + (.000007) * rWithLostPacket * (rWithLostPacket - 60) * (100 - rWithLostPacket)
    }
