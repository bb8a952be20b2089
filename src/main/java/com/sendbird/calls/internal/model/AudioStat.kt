/*
 * Pulls audio metrics out of one WebRTC stats map: cumulative packet totals, per-report deltas
 * against the previous AudioStat, and jitter and round-trip time converted to milliseconds.
 * jitterCount and rttCount record how many samples each value averages, so combining stats gives
 * weighted means. merge keeps the larger cumulative total, which suits successive reports of one
 * stream, whereas append adds totals together. toJson writes the fields along with a derived loss
 * rate and MOS.
 */
package com.sendbird.calls.internal.model

import com.sendbird.calls.internal.util.addNullable
import com.sendbird.calls.internal.util.safeDivide
import com.sendbird.calls.internal.util.safeMax
import com.sendbird.calls.internal.util.safeMinus
import com.sendbird.calls.internal.util.safePlus
import com.sendbird.calls.internal.util.safeTimes
import com.sendbird.calls.shadow.com.google.gson.JsonObject
import java.math.BigInteger
import org.webrtc.RTCStats

class AudioStat(stats: Map<String, RTCStats>, previousAudioStat: AudioStat?) {

    var codec: String? = stats.getCodec(false) // codec
    var jitter: Int?  // jitter (milliseconds)
    var jitterCount: Int
    var totalPacketsLost: Int? // total_packets_lost (WebRTC stats)
    var packetsLost: Int?      // packets_lost (Custom)
    var totalPacketsReceived: Long? // total_packets_received (WebRTC stats)
    var packetsReceived: Long?      // packets_received (Custom)
    var totalPacketsSent: Long?
    var retransmittedPacketsSent: BigInteger?
    var rtt: Int? // rtt (milliseconds)
    var rttCount: Int

    init {
        var value: Any? = stats.getMember(
            "RTCInboundRTPAudioStream", "jitter"
        )
        // The seconds value is scaled and truncated, so 0.0125 becomes 12.
        jitter = (value as Double?)?.let { (it * 1_000).toInt() }
        // A count of 0 means the missing jitter carries no weight when averaged.
        jitterCount = if (jitter == null) 0 else 1

        value = stats.getMember(
            "RTCInboundRTPAudioStream", "packetsLost"
        )
        totalPacketsLost = value as Int?
        packetsLost = (value as Int?)?.let {
            safeMinus(it, previousAudioStat?.totalPacketsLost)
        }

        value = stats.getMember(
            "RTCInboundRTPAudioStream",
            "packetsReceived"
        )
        totalPacketsReceived = value as Long?
        packetsReceived = (value as Long?)?.let {
            safeMinus(it, previousAudioStat?.totalPacketsReceived)
        }

        value = stats.getMember(
            "RTCOutboundRTPAudioStream", "packetsSent"
        )
        totalPacketsSent = value as Long?

        value = stats.getMember(
            "RTCOutboundRTPAudioStream",
            "retransmittedPacketsSent"
        )
        retransmittedPacketsSent = value as BigInteger?

        value = stats.getMember(
            "RTCRemoteInboundRtpAudioStream", "roundTripTime"
        )
        rtt = (value as Double?)?.let { (it * 1_000).toInt() }
        rttCount = if (rtt == null) 0 else 1
    }

    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addNullable("codec", codec)
            addNullable("jitter", jitter)
            addNullable("total_packets_lost", totalPacketsLost)
            addNullable("packets_lost", packetsLost)
            addNullable("total_packets_received", totalPacketsReceived)
            addNullable("packets_received", packetsReceived)
            addNullable("total_packets_sent", totalPacketsSent)
            addNullable("retransmitted_packets_sent", retransmittedPacketsSent)
            addNullable("rtt", rtt)
            addNullable("packets_lost_rate", getPacketsLostRate())
            addNullable("mos", getMos())
        }
    }

    /**
     * Percentage of packets lost in the interval: lost/(lost+received)*100. For example, 5 lost
     * and 95 received give 5.0. Zero and zero give NaN, which is reported as 0.0, and a negative
     * delta gives null.
     */
    fun getPacketsLostRate(): Double? {
        return packetsLost?.let { lost ->
            packetsReceived?.let {
                if (lost >= 0 && it >= 0) {
                    val rate = (lost).toDouble() / (lost + it) * 100
                    if (rate.isNaN()) 0.0 else rate
                } else {
                    null
                }
            }
        }
    }

    /**
     * Needs jitter, rtt and a loss rate; if any of them is missing, no MOS is reported.
     */
    fun getMos(): Double? {
        return jitter?.let { jitter ->
            rtt?.let { rtt ->
                getPacketsLostRate()?.let { lost ->
                    // one-way delay is taken as half the round trip time
                    getMos(jitter, rtt / 2, lost)
                }
            }
        }
    }

    internal fun append(audioStat: AudioStat) {
        update(isMerge = false, audioStat)
    }

    internal fun merge(audioStat: AudioStat) {
        update(isMerge = true, audioStat)
    }

    private fun update(isMerge: Boolean, audioStat: AudioStat) {
        codec = audioStat.codec ?: codec

        // A merge keeps the maximum of the cumulative counters, while an append adds them.
        totalPacketsLost = if (isMerge) {
            safeMax(totalPacketsLost, audioStat.totalPacketsLost)
        } else {
            safePlus(totalPacketsLost, audioStat.totalPacketsLost)
        }
        totalPacketsReceived = if (isMerge) {
            safeMax(totalPacketsReceived, audioStat.totalPacketsReceived)
        } else {
            safePlus(totalPacketsReceived, audioStat.totalPacketsReceived)
        }
        totalPacketsSent = if (isMerge) {
            safeMax(totalPacketsSent, audioStat.totalPacketsSent)
        } else {
            safePlus(totalPacketsSent, audioStat.totalPacketsSent)
        }
        retransmittedPacketsSent = if (isMerge) {
            safeMax(retransmittedPacketsSent, audioStat.retransmittedPacketsSent)
        } else {
            safePlus(retransmittedPacketsSent, audioStat.retransmittedPacketsSent)
        }

        // Deltas cover separate intervals, so they are added in both modes.
        packetsLost = safePlus(packetsLost, audioStat.packetsLost)
        packetsReceived = safePlus(packetsReceived, audioStat.packetsReceived)

        // A weighted mean by sample count: jitter 10 over 2 samples combined with 20 over 1 gives
        // (10*2 + 20*1)/3, about 13.
        jitter = safeDivide(
            safePlus(safeTimes(jitter, jitterCount), safeTimes(audioStat.jitter, audioStat.jitterCount)),
            jitterCount + audioStat.jitterCount
        )
        jitterCount += audioStat.jitterCount
        rtt = safeDivide(
            safePlus(safeTimes(rtt, rttCount), safeTimes(audioStat.rtt, audioStat.rttCount)),
            rttCount + audioStat.rttCount
        )
        rttCount += audioStat.rttCount
    }
}
