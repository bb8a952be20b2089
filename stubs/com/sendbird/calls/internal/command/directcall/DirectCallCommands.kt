// Stands in for the Sendbird Calls SDK's direct-call commands (not served): plain objects handed to and from the in-process CallServer.
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.DirectCallLog
import com.sendbird.calls.User
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.directcall.CallSummary

internal class DialRequest(val calleeId: String, val isVideoCall: Boolean) : Command()

internal class DialResponse(val callId: String, val caller: User, val callee: User) : Command()

internal class AcceptRequest(val callId: String) : Command()

/** The server sets the end result: completed, canceled or declined for [EndRequest]. */
internal abstract class BaseEndRequest(val callId: String) : Command()

internal class EndRequest(callId: String) : BaseEndRequest(callId)

internal class UnknownEndRequest(callId: String) : BaseEndRequest(callId)

internal class ConnectionLostRequest(callId: String) : BaseEndRequest(callId)

internal class EndResponse(val callLog: DirectCallLog) : Command()

internal class AudioSettingsRequest(val callId: String, val isAudioEnabled: Boolean) : Command()

internal class UpdateCustomItemsRequest(val callId: String, val customItems: Map<String, String>) : Command()

/** Null [keys]: all items. */
internal class DeleteCustomItemsRequest(val callId: String, val keys: Set<String>?) : Command()

internal class CustomItemsResponse(val customItems: Map<String, String>, val affectedKeys: List<String>) : Command()

internal class CallSummaryRequest(val summary: CallSummary) : Command()

internal class ConnectedRequest(val callId: String, val iceConnection: String?, val isReconnected: Boolean) : Command()

/** An incoming call. */
internal class DialPushCommand(val callId: String, val caller: User, val callee: User, val isVideoCall: Boolean) : Command()

internal class AcceptPushCommand(val callId: String) : Command()

internal abstract class BaseEndPushCommand(val callLog: DirectCallLog) : Command()

internal class EndPushCommand(callLog: DirectCallLog) : BaseEndPushCommand(callLog)

/** The caller hung up before the call was answered. */
internal class CancelPushCommand(callLog: DirectCallLog) : BaseEndPushCommand(callLog)

/** A new offer from the other party; the stand-in server sends none, as there is no media. */
internal class OfferPushCommand(val sdp: String?) : Command()

internal class AudioSettingsPushCommand(val callId: String, val isAudioEnabled: Boolean) : Command()

/** The media link to the other party dropped or came back. */
internal class PeerConnectionPushCommand(val callId: String, val isConnected: Boolean) : Command()
