package com.elveren.thea.android.ui.utils

import android.content.Context
import android.content.Intent
import com.sendbird.calls.DirectCallLog

/** Action of the broadcast that reports an ended call; its extras are named after the log's fields. */
const val ACTION_CALL_LOG = "com.elveren.thea.android.ACTION_CALL_LOG"

/**
 * Broadcasts the ended call's log to this app only; a null log (a call not ended) sends nothing.
 */
fun sendCallLogBroadcast(context: Context, callLog: DirectCallLog?) {
    // A null log returns before any Intent is built.
    callLog ?: return
    // setPackage limits delivery to this app. Caller and callee ids may be null extras, and
    // endResult is sent by its enum name.
    context.sendBroadcast(
        Intent(ACTION_CALL_LOG)
            .setPackage(context.packageName)
            .putExtra("callId", callLog.callId)
            .putExtra("callerId", callLog.caller?.userId)
            .putExtra("calleeId", callLog.callee?.userId)
            .putExtra("isVideoCall", callLog.isVideoCall)
            .putExtra("endResult", callLog.endResult.name)
            .putExtra("startedAt", callLog.startedAt)
            .putExtra("endedAt", callLog.endedAt)
            .putExtra("duration", callLog.duration)
    )
}
