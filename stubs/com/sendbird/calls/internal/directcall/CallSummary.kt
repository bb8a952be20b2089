// Stands in for the Sendbird Calls SDK's call summary (not served): what StatsManager gathers about one call for the server.
package com.sendbird.calls.internal.directcall

import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.internal.model.AudioStat
import com.sendbird.calls.internal.model.CommonStat
import com.sendbird.calls.internal.model.VideoStat

internal class CallSummary {
    var callId: String? = null
    /** Post-dial delay and setup time, in milliseconds. */
    var pdd: Long? = null
    var setupTime: Long? = null
    var userRole: DirectCallUserRole? = null
    var reconnectionCount = 0
    private var commonStat: CommonStat? = null
    private val audioStat = AudioStat(emptyMap(), null)
    private var videoStat: VideoStat? = null

    /** Counters of [other] are added to these; its other values win where set. */
    fun append(other: CallSummary) {
        callId = other.callId ?: callId
        pdd = other.pdd ?: pdd
        setupTime = other.setupTime ?: setupTime
        userRole = other.userRole ?: userRole
        reconnectionCount += other.reconnectionCount
        commonStat = other.commonStat ?: commonStat
        audioStat.append(other.audioStat)
        other.videoStat?.let(videoStat()::append)
    }

    fun update(commonStat: CommonStat, audioStat: AudioStat, videoStat: VideoStat?) {
        this.commonStat = commonStat
        this.audioStat.merge(audioStat)
        videoStat?.let(videoStat()::merge)
    }

    private fun videoStat() = videoStat ?: VideoStat(emptyMap(), null).also { videoStat = it }
}
