// Stands in for the Sendbird Calls SDK's client-server commands (not served): plain objects handed to the in-process CallServer.
package com.sendbird.calls.internal.command

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.DirectCallLog
import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.User
import com.sendbird.calls.internal.command.directcall.EndPushCommand
import com.sendbird.calls.internal.model.AudioStat
import com.sendbird.calls.internal.model.CommonStat
import com.sendbird.calls.internal.model.VideoStat
import com.sendbird.calls.shadow.com.google.gson.JsonObject

/** A request, a response or a push. */
abstract class Command

internal class AuthenticateRequest(val appId: String, val userId: String, val accessToken: String?) : Command()

/** [statsInterval]: the stats measuring and sending intervals, in seconds; null keeps the client's. */
internal class AuthenticateResponse(
    val sessionToken: String?,
    val currentUser: User?,
    val statsInterval: Pair<Int, Int>? = null,
) : Command()

internal class RegisterPushTokenRequest(val userId: String, val pushToken: String, val unique: Boolean) : Command()

internal class UnregisterPushTokenRequest(val userId: String, val pushToken: String) : Command()

internal class UnregisterAllPushTokensRequest(val userId: String) : Command()

/** Asks for the pushes this user missed while signed out: the calls still ringing for them. */
internal class RetrieveCommandsRequest : Command()

internal class RetrieveCommandsResponse(val commands: List<Command>) : Command()

internal class StatsLogRequest(val commonStat: CommonStat, val audioStat: AudioStat, val videoStat: VideoStat?) : Command()

internal object CommandFactory {
    /**
     * Reads a call push's command: `message_id` (the call ID) and a `payload` with `ended_call`
     * (`end_result`, `is_video_call`, `participants` with `role`, `user_id`, `nickname`,
     * `profile_url`). Null for any other payload.
     */
    fun parseDirectCallPushCommand(command: JsonObject): Command? {
        val endedCall = command.getAsJsonObject("payload")?.getAsJsonObject("ended_call") ?: return null
        val participants = endedCall.getAsJsonArray("participants")?.map { it.asJsonObject }.orEmpty()
        fun participant(role: DirectCallUserRole) = participants.firstOrNull { it.get("role")?.asString == role.toString() }?.let {
            User(it.get("user_id")?.asString.orEmpty(), it.get("nickname")?.asString, it.get("profile_url")?.asString)
        }
        val now = System.currentTimeMillis()
        return EndPushCommand(
            DirectCallLog(
                command.get("message_id").asString,
                participant(DirectCallUserRole.CALLER),
                participant(DirectCallUserRole.CALLEE),
                endedCall.get("is_video_call")?.asBoolean ?: false,
                DirectCallEndResult.valueOf(endedCall.get("end_result").asString.uppercase()),
                now, now, 0L,
            )
        )
    }
}
