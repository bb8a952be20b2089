// Stands in for the Sendbird Calls server (not reachable here), in process: sessions, push tokens and direct calls between users.
package com.sendbird.calls.internal.server

import android.os.Handler
import android.os.Looper
import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.DirectCallLog
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.User
import com.sendbird.calls.internal.command.AuthenticateRequest
import com.sendbird.calls.internal.command.AuthenticateResponse
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.RegisterPushTokenRequest
import com.sendbird.calls.internal.command.RetrieveCommandsRequest
import com.sendbird.calls.internal.command.RetrieveCommandsResponse
import com.sendbird.calls.internal.command.UnregisterAllPushTokensRequest
import com.sendbird.calls.internal.command.UnregisterPushTokenRequest
import com.sendbird.calls.internal.command.directcall.AcceptPushCommand
import com.sendbird.calls.internal.command.directcall.AcceptRequest
import com.sendbird.calls.internal.command.directcall.AudioSettingsPushCommand
import com.sendbird.calls.internal.command.directcall.AudioSettingsRequest
import com.sendbird.calls.internal.command.directcall.BaseEndRequest
import com.sendbird.calls.internal.command.directcall.CancelPushCommand
import com.sendbird.calls.internal.command.directcall.ConnectionLostRequest
import com.sendbird.calls.internal.command.directcall.CustomItemsResponse
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsRequest
import com.sendbird.calls.internal.command.directcall.DialPushCommand
import com.sendbird.calls.internal.command.directcall.DialRequest
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.EndPushCommand
import com.sendbird.calls.internal.command.directcall.EndResponse
import com.sendbird.calls.internal.command.directcall.PeerConnectionPushCommand
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsRequest
import java.util.UUID

/**
 * Any non-empty user ID signs in. A signed-in client gets its pushes on the main thread; a user
 * with no client is a remote device, which tests play through the hooks below.
 */
object CallServer {
    /** A call nobody answers ends with NO_ANSWER after this long. */
    const val RING_TIMEOUT_MILLIS = 30_000L

    private class Call(val callId: String, val caller: User, val callee: User, val isVideoCall: Boolean) {
        val startedAt = System.currentTimeMillis()
        var acceptedAt: Long? = null
        var log: DirectCallLog? = null
        val customItems = mutableMapOf<String, String>()
        val noAnswer = Runnable { synchronized(CallServer) { if (acceptedAt == null && log == null) finish(this, null, DirectCallEndResult.NO_ANSWER) } }

        fun other(userId: String) = if (userId == caller.userId) callee.userId else caller.userId
    }

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val users = mutableMapOf<String, User>()
    private val sessions = mutableMapOf<String, String>()
    /** The latest connected client of each user: its session token and push channel. */
    private val sockets = mutableMapOf<String, Pair<String, (Command) -> Unit>>()
    private val pushTokens = mutableMapOf<String, MutableSet<String>>()
    private val calls = linkedMapOf<String, Call>()

    @Synchronized
    internal fun request(sessionToken: String?, command: Command): Command? {
        if (command is AuthenticateRequest) {
            val token = UUID.randomUUID().toString()
            sessions[token] = command.userId
            return AuthenticateResponse(token, user(command.userId))
        }
        val userId = sessions[sessionToken] ?: throw SendBirdException("Not authenticated")
        return when (command) {
            is RegisterPushTokenRequest -> pushTokens.getOrPut(command.userId, ::mutableSetOf).run {
                if (command.unique) clear()
                add(command.pushToken)
                null
            }
            is UnregisterPushTokenRequest -> pushTokens[command.userId]?.remove(command.pushToken).let { null }
            is UnregisterAllPushTokensRequest -> pushTokens.remove(command.userId).let { null }
            is RetrieveCommandsRequest -> RetrieveCommandsResponse(
                calls.values.filter { it.callee.userId == userId && it.acceptedAt == null && it.log == null }.map(::dialPush)
            )
            is DialRequest -> dial(userId, command.calleeId, command.isVideoCall).let { DialResponse(it.callId, it.caller, it.callee) }
            is AcceptRequest -> accept(call(command.callId)).let { null }
            is BaseEndRequest -> call(command.callId).let {
                EndResponse(it.log ?: finish(it, userId, when (command) {
                    is ConnectionLostRequest -> DirectCallEndResult.CONNECTION_LOST
                    is UnknownEndRequest -> DirectCallEndResult.UNKNOWN
                    else -> endResult(it, userId)
                }))
            }
            is AudioSettingsRequest -> call(command.callId).let {
                push(it.other(userId), AudioSettingsPushCommand(it.callId, command.isAudioEnabled))
                null
            }
            is UpdateCustomItemsRequest -> call(command.callId).customItems.run {
                putAll(command.customItems)
                CustomItemsResponse(toMap(), command.customItems.keys.toList())
            }
            is DeleteCustomItemsRequest -> call(command.callId).customItems.run {
                val keys = (command.keys ?: keys).filter { it in keys }
                keys.forEach(::remove)
                CustomItemsResponse(toMap(), keys)
            }
            // Stats, call summaries and connection reports are taken and not kept.
            else -> null
        }
    }

    @Synchronized
    internal fun connect(sessionToken: String, onPush: (Command) -> Unit) {
        sessions[sessionToken]?.let { sockets[it] = sessionToken to onPush }
    }

    @Synchronized
    internal fun disconnect(sessionToken: String) {
        sessions[sessionToken]?.let { if (sockets[it]?.first == sessionToken) sockets.remove(it) }
    }

    /**
     * [callerId] calls [calleeId], e.g. the signed-in user; returns the call ID. The callee's
     * client rings unless the call is answered, declined or cancelled through [end], or
     * [RING_TIMEOUT_MILLIS] passes.
     */
    @Synchronized
    fun ring(callerId: String, calleeId: String, nickname: String? = null, profileUrl: String? = null, isVideoCall: Boolean = false): String {
        users[callerId] = User(callerId, nickname ?: callerId, profileUrl)
        return dial(callerId, calleeId, isVideoCall).callId
    }

    /** [userId] answers the call ringing for them: the caller's call connects. */
    @Synchronized
    fun accept(userId: String) {
        accept(calls.values.last { it.callee.userId == userId && it.acceptedAt == null && it.log == null })
    }

    /**
     * [userId] hangs up their latest call: declined (callee) or canceled (caller) before it was
     * answered, completed after.
     */
    @Synchronized
    fun end(userId: String) {
        val call = callOf(userId)
        call.log ?: finish(call, null, endResult(call, userId))
    }

    /** [userId] mutes or unmutes their microphone in their latest call. */
    @Synchronized
    fun setAudioEnabled(userId: String, enabled: Boolean) {
        val call = callOf(userId)
        push(call.other(userId), AudioSettingsPushCommand(call.callId, enabled))
    }

    /**
     * The media link of [userId]'s latest call drops (the other party reconnects, and the call
     * ends as CONNECTION_LOST if it does not come back in time) or comes back.
     */
    @Synchronized
    fun setConnected(userId: String, connected: Boolean) {
        val call = callOf(userId)
        push(call.other(userId), PeerConnectionPushCommand(call.callId, connected))
    }

    @Synchronized
    fun pushTokens(userId: String): Set<String> = pushTokens[userId].orEmpty().toSet()

    /** Forgets every user, session, push token and call. */
    @Synchronized
    fun reset() {
        calls.values.forEach { handler.removeCallbacks(it.noAnswer) }
        listOf(users, sessions, sockets, pushTokens, calls).forEach { it.clear() }
    }

    private fun user(userId: String) = users.getOrPut(userId) { User(userId, userId, null) }

    private fun call(callId: String) = calls[callId] ?: throw SendBirdException("No call $callId")

    private fun callOf(userId: String) = calls.values.last { userId == it.caller.userId || userId == it.callee.userId }

    private fun dial(callerId: String, calleeId: String, isVideoCall: Boolean): Call {
        val call = Call(UUID.randomUUID().toString(), user(callerId), user(calleeId), isVideoCall)
        calls[call.callId] = call
        handler.postDelayed(call.noAnswer, RING_TIMEOUT_MILLIS)
        push(calleeId, dialPush(call))
        return call
    }

    private fun dialPush(call: Call) = DialPushCommand(call.callId, call.caller, call.callee, call.isVideoCall)

    private fun accept(call: Call) {
        if (call.log != null) throw SendBirdException("The call has ended")
        call.acceptedAt = System.currentTimeMillis()
        handler.removeCallbacks(call.noAnswer)
        push(call.caller.userId, AcceptPushCommand(call.callId))
    }

    private fun endResult(call: Call, userId: String) = when {
        call.acceptedAt != null -> DirectCallEndResult.COMPLETED
        userId == call.caller.userId -> DirectCallEndResult.CANCELED
        else -> DirectCallEndResult.DECLINED
    }

    /** Tells both parties but [endedBy], whose client gets the log in its response. */
    private fun finish(call: Call, endedBy: String?, endResult: DirectCallEndResult): DirectCallLog {
        handler.removeCallbacks(call.noAnswer)
        val endedAt = System.currentTimeMillis()
        val log = DirectCallLog(
            call.callId, call.caller, call.callee, call.isVideoCall, endResult, call.startedAt, endedAt,
            call.acceptedAt?.let { endedAt - it } ?: 0L,
        )
        call.log = log
        listOf(call.caller.userId, call.callee.userId).filter { it != endedBy }.forEach {
            push(it, if (endResult == DirectCallEndResult.CANCELED) CancelPushCommand(log) else EndPushCommand(log))
        }
        return log
    }

    private fun push(userId: String, command: Command) {
        val socket = sockets[userId]?.second ?: return
        handler.post { socket(command) }
    }
}
