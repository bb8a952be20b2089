/*
 * Builds one snapshot of video call statistics from a map of WebRTC stats reports. It pulls
 * inbound, outbound, receiver-track, sender-track, video-source and remote-inbound values into
 * nullable fields. Each snapshot is built with the stat before it and keeps per-interval packet
 * deltas next to the cumulative counters. Snapshots are then folded together with append or merge,
 * which both route into one update routine. toJson serializes the folded result and computes the
 * loss rate from the deltas at that moment.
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

/**
 * Every field is read once when the object is built; later changes come only from update, through
 * append or merge. previousVideoStat is read only by the initializers of the two delta fields,
 * packetsReceived and packetsLost, which use its cumulative totals.
 */
class VideoStat(
    stats: Map<String, RTCStats>,
    private val previousVideoStat: VideoStat?,
) {
    /**
     * The casts below throw a ClassCastException when a member is present with another runtime
     * type; only an absent or null member becomes null.
     */
    var codec: String? = stats.getCodec(true)
    var firCount: Long? = stats.getMember("RTCInboundRTPVideoStream", "firCount") as Long?
    var pliCount: Long? = stats.getMember("RTCInboundRTPVideoStream", "pliCount") as Long?
    var nackCount: Long? = stats.getMember("RTCInboundRTPVideoStream", "nackCount") as Long?
    var qpSum: BigInteger? = stats.getMember("RTCInboundRTPVideoStream", "qpSum") as BigInteger?
    var bytesReceived: BigInteger? = stats.getMember("RTCInboundRTPVideoStream", "bytesReceived") as BigInteger?
    var totalPacketsReceived: Long? = stats.getMember("RTCInboundRTPVideoStream", "packetsReceived") as Long?
    var packetsReceived: Long? = totalPacketsReceived?.safeMinus(previousVideoStat?.totalPacketsReceived)
    /**
     * The ?. on packetsReceived above keeps it null whenever this snapshot has no packetsReceived
     * total, and packetsLost below follows the same rule.
     */
    var headerBytesReceived: BigInteger? = stats.getMember("RTCInboundRTPVideoStream", "headerBytesReceived") as BigInteger?
    var totalPacketsLost: Int? = stats.getMember("RTCInboundRTPVideoStream", "packetsLost") as Int?
    var packetsLost: Int? = totalPacketsLost?.safeMinus(previousVideoStat?.totalPacketsLost)
    /**
     * Decode-side counters and timing totals; append combines them with safePlus and merge with
     * safeMax.
     */
    var framesDecoded: Long? = stats.getMember("RTCInboundRTPVideoStream", "framesDecoded") as Long?
    var keyFramesDecoded: Long? = stats.getMember("RTCInboundRTPVideoStream", "keyFramesDecoded") as Long?
    var totalInterFrameDelay: Double? = stats.getMember("RTCInboundRTPVideoStream", "totalInterFrameDelay") as Double?
    var totalSquaredInterFrameDelay: Double? = stats.getMember("RTCInboundRTPVideoStream", "totalSquaredInterFrameDelay") as Double?
    var totalDecodeTime: Double? = stats.getMember("RTCInboundRTPVideoStream", "totalDecodeTime") as Double?
    var receivedFrameWidth: Long? = stats.getMember("RTCMediaStreamTrack_receiver", "frameWidth", "video") as Long?
    var receivedFrameWidthCount: Int = if (receivedFrameWidth != null) 1 else 0
    /**
     * Each *Count field starts at 1 when its value is present and 0 when not, and update uses it
     * as the weight of that value in a running average.
     */
    var receivedFrameHeight: Long? = stats.getMember("RTCMediaStreamTrack_receiver", "frameHeight", "video") as Long?
    var receivedFrameHeightCount: Int = if (receivedFrameHeight != null) 1 else 0
    /**
     * Receiver media-track counters and durations, looked up with the extra "video" argument to
     * getMember.
     */
    var framesReceived: Long? = stats.getMember("RTCMediaStreamTrack_receiver", "framesReceived", "video") as Long?
    var framesDropped: Long? = stats.getMember("RTCMediaStreamTrack_receiver", "framesDropped", "video") as Long?
    var freezeCount: Long? = stats.getMember("RTCMediaStreamTrack_receiver", "freezeCount", "video") as Long?
    var pauseCount: Long? = stats.getMember("RTCMediaStreamTrack_receiver", "pauseCount", "video") as Long?
    var jitterBufferDelay: Double? = stats.getMember("RTCMediaStreamTrack_receiver", "jitterBufferDelay", "video") as Double?
    var jitterBufferEmittedCount: BigInteger? = stats.getMember("RTCMediaStreamTrack_receiver", "jitterBufferEmittedCount", "video") as BigInteger?
    var totalFreezesDuration: Double? = stats.getMember("RTCMediaStreamTrack_receiver", "totalFreezesDuration", "video") as Double?
    var totalPausesDuration: Double? = stats.getMember("RTCMediaStreamTrack_receiver", "totalPausesDuration", "video") as Double?
    var totalFramesDuration: Double? = stats.getMember("RTCMediaStreamTrack_receiver", "totalFramesDuration", "video") as Double?
    var sumOfSquaredFramesDuration: Double? = stats.getMember("RTCMediaStreamTrack_receiver", "sumOfSquaredFramesDuration", "video") as Double?
    var sentFrameWidth: Long? = stats.getMember("RTCMediaStreamTrack_sender", "frameWidth", "video") as Long?
    var sentFrameWidthCount: Int = if (sentFrameWidth != null) 1 else 0
    var sentFrameHeight: Long? = stats.getMember("RTCMediaStreamTrack_sender", "frameHeight", "video") as Long?
    var sentFrameHeightCount: Int = if (sentFrameHeight != null) 1 else 0
    /**
     * Source dimensions and frame rate are averaged in update the same way as the received and
     * sent frame sizes.
     */
    var videoSourceWidth: Long? = stats.getMember("RTCVideoSource", "width") as Long?
    var videoSourceWidthCount: Int = if (videoSourceWidth != null) 1 else 0
    var videoSourceHeight: Long? = stats.getMember("RTCVideoSource", "height") as Long?
    var videoSourceHeightCount: Int = if (videoSourceHeight != null) 1 else 0
    var videoSourceFramesPerSecond: Long? = stats.getMember("RTCVideoSource", "framesPerSecond") as Long?
    var videoSourceFramesPerSecondCount: Int = if (videoSourceFramesPerSecond != null) 1 else 0
    /**
     * Outbound fields; qualityLimitationReason is a string, so update replaces it rather than
     * combining it.
     */
    var totalPacketsSent: Long? = stats.getMember("RTCOutboundRTPVideoStream", "packetsSent") as Long?
    var retransmittedPacketsSent: BigInteger? = stats.getMember("RTCOutboundRTPVideoStream", "retransmittedPacketsSent") as BigInteger?
    var qualityLimitationReason: String? = stats.getMember("RTCOutboundRTPVideoStream", "qualityLimitationReason") as String?
    var qualityLimitationResolutionChanges: Long? = stats.getMember("RTCOutboundRTPVideoStream", "qualityLimitationResolutionChanges") as Long?
    // Round-trip time is reported in seconds; stored in milliseconds.
    var rtt: Int? = (stats.getMember("RTCRemoteInboundRtpVideoStream", "roundTripTime") as Double?)?.let { (it * 1000).toInt() }
    /**
     * The rtt conversion truncates toward zero through toInt, so 0.0456 s becomes 45 ms, not 46;
     * rttCount is 1 only when a round-trip time was present.
     */
    var rttCount: Int = if (rtt != null) 1 else 0

    /**
     * This is computed from the per-interval deltas on every read; the backing field is never
     * used, so assigning to it has no effect.
     */
    var packetsLostRate: Double? = null
        get() {
            // The loss rate covers only the intervals this stat holds: its own deltas since the
            // previous snapshot, summed over any stats appended or merged into it. With no
            // previous snapshot, the whole cumulative total counts as one interval.
            val lost: Int = packetsLost ?: return null
            // Both deltas must be present; if either is missing the rate is null rather than
            // partial.
            val received: Long = packetsReceived ?: return null
            // A negative delta yields null rather than a rate outside 0 to 100.
            if (lost < 0 || received < 0) {
                return null
            }
            // Int plus Long widens to Long, and the Double division gives a percentage: 5 lost
            // with 95 received gives 5 / 100 * 100 = 5.0.
            val value = lost.toDouble() / (lost + received) * 100
            // With nothing lost and nothing received the division is 0.0 / 0, which is NaN, so it
            // is reported as 0.0.
            return if (value.isNaN()) 0.0 else value
        }

    /**
     * Writes every value field under a snake_case key; the *Count weights and previousVideoStat
     * are not written. packets_lost_rate calls the getter, so it reflects the fields as they stand
     * when toJson runs, after any append or merge.
     */
    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addNullable("codec", codec)
            addNullable("fir_count", firCount)
            addNullable("pli_count", pliCount)
            addNullable("nack_count", nackCount)
            addNullable("qp_sum", qpSum)
            addNullable("bytes_received", bytesReceived)
            addNullable("total_packets_received", totalPacketsReceived)
            addNullable("packets_received", packetsReceived)
            addNullable("header_bytes_received", headerBytesReceived)
            addNullable("total_packets_lost", totalPacketsLost)
            addNullable("packets_lost", packetsLost)
            addNullable("frames_decoded", framesDecoded)
            addNullable("key_frames_decoded", keyFramesDecoded)
            addNullable("total_inter_frame_delay", totalInterFrameDelay)
            addNullable("total_squared_inter_frame_delay", totalSquaredInterFrameDelay)
            addNullable("total_decode_time", totalDecodeTime)
            addNullable("received_frame_width", receivedFrameWidth)
            addNullable("received_frame_height", receivedFrameHeight)
            addNullable("frames_received", framesReceived)
            addNullable("frames_dropped", framesDropped)
            addNullable("freeze_count", freezeCount)
            addNullable("pause_count", pauseCount)
            addNullable("jitter_buffer_delay", jitterBufferDelay)
            addNullable("jitter_buffer_emitted_count", jitterBufferEmittedCount)
            addNullable("total_freezes_duration", totalFreezesDuration)
            addNullable("total_pauses_duration", totalPausesDuration)
            addNullable("total_frames_duration", totalFramesDuration)
            addNullable("sum_of_squared_frames_duration", sumOfSquaredFramesDuration)
            addNullable("sent_frame_width", sentFrameWidth)
            addNullable("sent_frame_height", sentFrameHeight)
            addNullable("video_source_width", videoSourceWidth)
            addNullable("video_source_height", videoSourceHeight)
            addNullable("video_source_frames_per_second", videoSourceFramesPerSecond)
            addNullable("total_packets_sent", totalPacketsSent)
            addNullable("retransmitted_packets_sent", retransmittedPacketsSent)
            addNullable("quality_limitation_reason", qualityLimitationReason)
            addNullable("quality_limitation_resolution_changes", qualityLimitationResolutionChanges)
            addNullable("rtt", rtt)
            addNullable("packets_lost_rate", packetsLostRate)
        }
    }

    /**
     * Folds other into this stat with update in sum mode, so the two stats' cumulative counters
     * are combined with safePlus; this object is changed and other is only read.
     */
    internal fun append(other: VideoStat) {
        update(false, other)
    }

    /**
     * Folds other into this stat with update in max mode, so the two stats' cumulative counters
     * are combined with safeMax; everything else is combined as in append.
     */
    internal fun merge(other: VideoStat) {
        update(true, other)
    }

    /**
     * isMerge only picks between safeMax and safePlus for the cumulative counters. The codec and
     * reason strings, the packet deltas and the weighted averages are combined the same way in
     * both modes.
     */
    private fun update(isMerge: Boolean, value: VideoStat) {
        // The incoming codec wins when present; a null codec from value keeps the current one.
        codec = value.codec ?: codec
        // This object's field is the receiver of safeMax or safePlus, and value supplies the
        // second operand.
        firCount = if (isMerge) firCount.safeMax(value.firCount) else firCount.safePlus(value.firCount)
        pliCount = if (isMerge) pliCount.safeMax(value.pliCount) else pliCount.safePlus(value.pliCount)
        nackCount = if (isMerge) nackCount.safeMax(value.nackCount) else nackCount.safePlus(value.nackCount)
        qpSum = if (isMerge) qpSum.safeMax(value.qpSum) else qpSum.safePlus(value.qpSum)
        bytesReceived = if (isMerge) bytesReceived.safeMax(value.bytesReceived) else bytesReceived.safePlus(value.bytesReceived)
        totalPacketsReceived = if (isMerge) totalPacketsReceived.safeMax(value.totalPacketsReceived) else totalPacketsReceived.safePlus(value.totalPacketsReceived)
        headerBytesReceived = if (isMerge) headerBytesReceived.safeMax(value.headerBytesReceived) else headerBytesReceived.safePlus(value.headerBytesReceived)
        totalPacketsLost = if (isMerge) totalPacketsLost.safeMax(value.totalPacketsLost) else totalPacketsLost.safePlus(value.totalPacketsLost)
        framesDecoded = if (isMerge) framesDecoded.safeMax(value.framesDecoded) else framesDecoded.safePlus(value.framesDecoded)
        keyFramesDecoded = if (isMerge) keyFramesDecoded.safeMax(value.keyFramesDecoded) else keyFramesDecoded.safePlus(value.keyFramesDecoded)
        totalInterFrameDelay = if (isMerge) totalInterFrameDelay.safeMax(value.totalInterFrameDelay) else totalInterFrameDelay.safePlus(value.totalInterFrameDelay)
        totalSquaredInterFrameDelay = if (isMerge) totalSquaredInterFrameDelay.safeMax(value.totalSquaredInterFrameDelay) else totalSquaredInterFrameDelay.safePlus(value.totalSquaredInterFrameDelay)
        totalDecodeTime = if (isMerge) totalDecodeTime.safeMax(value.totalDecodeTime) else totalDecodeTime.safePlus(value.totalDecodeTime)
        framesReceived = if (isMerge) framesReceived.safeMax(value.framesReceived) else framesReceived.safePlus(value.framesReceived)
        framesDropped = if (isMerge) framesDropped.safeMax(value.framesDropped) else framesDropped.safePlus(value.framesDropped)
        freezeCount = if (isMerge) freezeCount.safeMax(value.freezeCount) else freezeCount.safePlus(value.freezeCount)
        pauseCount = if (isMerge) pauseCount.safeMax(value.pauseCount) else pauseCount.safePlus(value.pauseCount)
        jitterBufferDelay = if (isMerge) jitterBufferDelay.safeMax(value.jitterBufferDelay) else jitterBufferDelay.safePlus(value.jitterBufferDelay)
        jitterBufferEmittedCount = if (isMerge) jitterBufferEmittedCount.safeMax(value.jitterBufferEmittedCount) else jitterBufferEmittedCount.safePlus(value.jitterBufferEmittedCount)
        totalFreezesDuration = if (isMerge) totalFreezesDuration.safeMax(value.totalFreezesDuration) else totalFreezesDuration.safePlus(value.totalFreezesDuration)
        totalPausesDuration = if (isMerge) totalPausesDuration.safeMax(value.totalPausesDuration) else totalPausesDuration.safePlus(value.totalPausesDuration)
        totalFramesDuration = if (isMerge) totalFramesDuration.safeMax(value.totalFramesDuration) else totalFramesDuration.safePlus(value.totalFramesDuration)
        sumOfSquaredFramesDuration = if (isMerge) sumOfSquaredFramesDuration.safeMax(value.sumOfSquaredFramesDuration) else sumOfSquaredFramesDuration.safePlus(value.sumOfSquaredFramesDuration)
        totalPacketsSent = if (isMerge) totalPacketsSent.safeMax(value.totalPacketsSent) else totalPacketsSent.safePlus(value.totalPacketsSent)
        retransmittedPacketsSent = if (isMerge) retransmittedPacketsSent.safeMax(value.retransmittedPacketsSent) else retransmittedPacketsSent.safePlus(value.retransmittedPacketsSent)
        // Follows the same rule as codec: a non-null reason from value replaces the old one.
        qualityLimitationReason = value.qualityLimitationReason ?: qualityLimitationReason
        qualityLimitationResolutionChanges = if (isMerge) qualityLimitationResolutionChanges.safeMax(value.qualityLimitationResolutionChanges) else qualityLimitationResolutionChanges.safePlus(value.qualityLimitationResolutionChanges)

        // The deltas are summed even in merge mode, so packetsLostRate afterward covers the
        // combined intervals. For example, 5 lost with 95 received, then 15 lost with 85 received,
        // gives 20 lost out of 200 packets, a 10.0 percent rate.
        packetsLost = packetsLost.safePlus(value.packetsLost)
        packetsReceived = packetsReceived.safePlus(value.packetsReceived)
        // Computes a running average weighted by the counts: each side's width is scaled by its
        // count, the two are added, and the sum is divided by the combined count. With 640 at
        // count 1 and 1280 at count 1 the result is 1920 / 2 = 960. A later 480 at count 1 then
        // gives (960 * 2 + 480) / 3 = 800.
        receivedFrameWidth = receivedFrameWidth.safeTimes(receivedFrameWidthCount)
            .safePlus(value.receivedFrameWidth.safeTimes(value.receivedFrameWidthCount))
            .safeDivide(receivedFrameWidthCount + value.receivedFrameWidthCount)
        // The count is raised only after the average, because the average needs the old counts as
        // weights; swapping these two steps would weight the result wrongly.
        receivedFrameWidthCount += value.receivedFrameWidthCount
        receivedFrameHeight = receivedFrameHeight.safeTimes(receivedFrameHeightCount)
            .safePlus(value.receivedFrameHeight.safeTimes(value.receivedFrameHeightCount))
            .safeDivide(receivedFrameHeightCount + value.receivedFrameHeightCount)
        receivedFrameHeightCount += value.receivedFrameHeightCount
        sentFrameWidth = sentFrameWidth.safeTimes(sentFrameWidthCount)
            .safePlus(value.sentFrameWidth.safeTimes(value.sentFrameWidthCount))
            .safeDivide(sentFrameWidthCount + value.sentFrameWidthCount)
        sentFrameWidthCount += value.sentFrameWidthCount
        sentFrameHeight = sentFrameHeight.safeTimes(sentFrameHeightCount)
            .safePlus(value.sentFrameHeight.safeTimes(value.sentFrameHeightCount))
            .safeDivide(sentFrameHeightCount + value.sentFrameHeightCount)
        sentFrameHeightCount += value.sentFrameHeightCount

        // Source width, height and frame rate follow the same weighted-average pattern, each with
        // its own count, since a snapshot can report one without the others.
        videoSourceWidth = videoSourceWidth.safeTimes(videoSourceWidthCount)
            .safePlus(value.videoSourceWidth.safeTimes(value.videoSourceWidthCount))
            .safeDivide(videoSourceWidthCount + value.videoSourceWidthCount)
        videoSourceWidthCount += value.videoSourceWidthCount
        videoSourceHeight = videoSourceHeight.safeTimes(videoSourceHeightCount)
            .safePlus(value.videoSourceHeight.safeTimes(value.videoSourceHeightCount))
            .safeDivide(videoSourceHeightCount + value.videoSourceHeightCount)
        videoSourceHeightCount += value.videoSourceHeightCount
        videoSourceFramesPerSecond = videoSourceFramesPerSecond.safeTimes(videoSourceFramesPerSecondCount)
            .safePlus(value.videoSourceFramesPerSecond.safeTimes(value.videoSourceFramesPerSecondCount))
            .safeDivide(videoSourceFramesPerSecondCount + value.videoSourceFramesPerSecondCount)
        videoSourceFramesPerSecondCount += value.videoSourceFramesPerSecondCount

        // Round-trip time is averaged in milliseconds with rttCount as the weight. For example, 40
        // ms over 3 snapshots and a new 60 ms gives (120 + 60) / 4 = 45.
        rtt = rtt.safeTimes(rttCount)
            .safePlus(value.rtt.safeTimes(value.rttCount))
            .safeDivide(rttCount + value.rttCount)
        // As with the other counts, rttCount grows after the average, so the next fold weighs this
        // result by all the snapshots that reported an rtt.
        rttCount += value.rttCount
    }
}
