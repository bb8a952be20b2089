/*
 * Receives WebRTC stats reports during a direct call and turns each into common, audio and video
 * stats. These feed the newest call summary and are batched into periodic stats log requests sent
 * through the CommandSender. Summaries are kept in a list: createNewSummary starts one, and the
 * timing, role, reconnection and callId setters write only to the last entry, so they have no
 * effect until a summary exists. flush folds every summary into one, can send it, and then empties
 * the list. Summary-touching methods share state under the instance lock, and a ConnectedRequest
 * goes out once, on the first report with transport info while callId is set.
 */
package com.sendbird.calls.internal.directcall

import android.content.Context
import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.StatsLogRequest
import com.sendbird.calls.internal.command.directcall.CallSummaryRequest
import com.sendbird.calls.internal.command.directcall.ConnectedRequest
import com.sendbird.calls.internal.model.AudioStat
import com.sendbird.calls.internal.model.CommonStat
import com.sendbird.calls.internal.model.VideoStat
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

class StatsManager(
    val context: Context,
    private val commandSender: CommandSender,
    private val statsMeasureInterval: Int,
    private val statsSendingInterval: Int,
) : RTCStatsCollectorCallback {

    /**
     * Assigning the id also stamps the newest summary, so a summary created before the id was
     * known still carries it.
     */
    var callId: String? = null
        @Synchronized set(value) {
            callSummaries.lastOrNull()?.callId = value
            field = value
        }
    var isVideoCall: Boolean? = null
    var callerId: String? = null
    var calleeId: String? = null
    var role: DirectCallUserRole? = null
    /**
     * Baselines for the per-report deltas in the next AudioStat and VideoStat; createNewSummary
     * clears them so a new summary does not compute deltas against the earlier one.
     */
    var previousAudioStat: AudioStat? = null
    var previousVideoStat: VideoStat? = null
    var isReconnected = false

    /**
     * Set only after a ConnectedRequest is actually sent and never reset in this class, so at most
     * one such request is sent per instance.
     */
    private var isConnectionSent = false

    /**
     * Number of reports accepted since the last stats log request; multiplied by
     * statsMeasureInterval to decide when to send.
     */
    private var statsCounter = 0
    private val audioStats = arrayListOf<AudioStat>()
    private val videoStats = arrayListOf<VideoStat>()

    private val callSummaries: ArrayList<CallSummary> = arrayListOf<CallSummary>()
    private var previousTimestamp: Double = 0.0
    private var dialTime: Long = 0
    private var callSetupStartedTime: Long = 0

    @Synchronized
    fun setDialTime() {
        dialTime = System.currentTimeMillis()
    }

    @Synchronized
    fun setPostDialDelay() {
        // Without a prior setDialTime, dialTime is still 0 and the difference would be the full
        // wall-clock time, so no delay is recorded.
        if (dialTime == 0L) return
        callSummaries.lastOrNull()?.pdd = System.currentTimeMillis() - dialTime
    }

    @Synchronized
    fun setCallSetupStartedTime() {
        callSetupStartedTime = System.currentTimeMillis()
    }

    @Synchronized
    fun setCallSetupFinishedTime() {
        callSummaries.lastOrNull()?.setupTime = System.currentTimeMillis() - callSetupStartedTime
    }

    @Synchronized
    fun setUserRole(role: DirectCallUserRole) {
        callSummaries.lastOrNull()?.userRole = role
    }

    @Synchronized
    fun createNewSummary() {
        previousAudioStat = null
        previousVideoStat = null
        callSummaries.add(CallSummary())
    }

    @Synchronized
    fun increaseReconnectionCount() {
        callSummaries.lastOrNull()?.let {
            it.reconnectionCount++
        }
    }

    @Synchronized
    fun flush(shouldSendToServer: Boolean) {
        // Starts from an empty summary and appends each stored one, so several summaries, such as
        // one per reconnection, become a single request. The list is cleared whether or not it was
        // sent.
        val summary = CallSummary()
        for (each in callSummaries) {
            summary.append(each)
        }
        if (shouldSendToServer) {
            commandSender.send(CallSummaryRequest(summary), null)
        }
        callSummaries.clear()
    }

    @Synchronized
    override fun onStatsDelivered(report: RTCStatsReport?) {
        val timestamp = report?.timestampUs ?: 0.0
        // A report older than the last accepted one is dropped, while an equal timestamp passes. A
        // null report counts as 0.0 and then stops at the statsMap check.
        if (previousTimestamp > timestamp) return
        previousTimestamp = timestamp

        val stats = report?.statsMap ?: return

        statsCounter++

        val devtoolStat = CommonStat(
            context, stats, callId, isVideoCall, callerId, calleeId, role
        )
        // The previous stat is passed in so per-report packet counts are deltas against the last
        // accepted report.
        val currentAudioStat = AudioStat(stats, previousAudioStat)
        val currentVideoStat = if (isVideoCall == true) {
            VideoStat(stats, previousVideoStat)
        } else {
            null
        }

        if (!isConnectionSent) {
            devtoolStat.transportInfo?.let { transportInfo ->
                val callId = callId ?: return@let
                val connectedRequest = ConnectedRequest(
                    callId,
                    transportInfo.toIceConnection(),
                    isReconnected
                )
                commandSender.send(connectedRequest, null)
                isConnectionSent = true
            }
        }

        previousAudioStat = currentAudioStat
        previousVideoStat = currentVideoStat

        // The update uses the current stats, whose deltas were computed against the baselines that
        // were just replaced.
        callSummaries.lastOrNull()?.update(devtoolStat, currentAudioStat, currentVideoStat)

        audioStats.add(currentAudioStat)
        if (currentVideoStat != null) {
            videoStats.add(currentVideoStat)
        }

        // For example, a measure interval of 2 and a sending interval of 5 give 2*3 = 6 >= 5 on
        // the third report, so a log goes out every third report.
        if (statsMeasureInterval * statsCounter >= statsSendingInterval) {
            statsCounter = 0

            // Stats built from an empty map start with null fields. Merging each collected report
            // keeps the largest cumulative totals, sums the deltas and averages jitter and rtt by
            // sample count.
            val mergedAudioStat = AudioStat(emptyMap(), null)
            val mergedVideoStat = VideoStat(emptyMap(), null)
            for (each in audioStats) {
                mergedAudioStat.merge(each)
            }
            for (each in videoStats) {
                mergedVideoStat.merge(each)
            }

            // The common stat of the current report stands for the whole batch. Video is left out
            // for audio calls or when no video samples were collected.
            val statsLogRequest = StatsLogRequest(
                devtoolStat,
                mergedAudioStat,
                if (isVideoCall == false || videoStats.isEmpty()) null else mergedVideoStat
            )
            commandSender.send(statsLogRequest, null)
            audioStats.clear()
            videoStats.clear()
        }
    }
}
