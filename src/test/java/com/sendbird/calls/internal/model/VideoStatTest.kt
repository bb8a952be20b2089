package com.sendbird.calls.internal.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.webrtc.RTCStats

/**
 * The video loss rate that StatsManager sends with each stats log, merged from the snapshots
 * taken since the previous log.
 */
class VideoStatTest {

    /**
     * One inbound video report with cumulative counters, as WebRTC reports them, chained to the
     * previous snapshot.
     */
    private fun snapshot(lost: Int, received: Long, previous: VideoStat?) = VideoStat(
        mapOf("RTCInboundRTPVideoStream_1" to RTCStats(0, "inbound-rtp", "RTCInboundRTPVideoStream_1",
            mapOf("packetsLost" to lost, "packetsReceived" to received))),
        previous
    )

    @Test
    fun aMergedLogCountsOnlyTheLossOfItsOwnInterval() {
        val earlierLog = snapshot(lost = 10, received = 90, previous = null)
        val thisLog = snapshot(lost = 15, received = 185, previous = earlierLog)
        // 5 lost of 100 packets in the interval gives 5.0, so the rate is a percentage.
        val merged = VideoStat(emptyMap(), null).apply { merge(thisLog) }
        // 5 lost and 95 received since the earlier snapshot
        assertEquals(5.0, merged.packetsLostRate!!, 0.001)
    }
}
