/*
 * Keeps a foreground service alive for calls and starts the call screen. dial and onRinging both
 * go through show. show builds one CallActivity intent, starts this service with a copy of it, and
 * then opens the activity. onStartCommand turns that copy back into an activity intent for the
 * notification. CallActivity stops the service through stopService once no call is ongoing.
 */
package com.elveren.thea.android.ui.call

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.utils.getNicknameOrUserId
import com.sendbird.calls.CallOptions
import com.sendbird.calls.DialParams
import com.sendbird.calls.DirectCall
import com.sendbird.calls.SendBirdCall

/**
 * Keeps the app in the foreground while a call lasts, with an ongoing notification that opens
 * [CallActivity]. It runs with the [CallActivity] intent of the latest call it was started for.
 */
class CallService : Service() {

    /**
     * Start-only; binding is refused.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Keeps the start intent's extras and points the intent back at CallActivity for the
        // notification's tap.
        val activityIntent = Intent(intent).setClass(this, CallActivity::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed from Android 8. Creating a channel whose id already exists keeps that
            // channel's importance.
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.calls_notification_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap opens the latest call. FLAG_IMMUTABLE is required from Android 12.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_light)
            .setContentTitle(activityIntent.getStringExtra(CallActivity.EXTRA_NAME))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
        // Must follow startForegroundService within the system's time limit. The fixed
        // NOTIFICATION_ID makes a later call replace the same notification.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        // Not restarted after the system kills the process.
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "calls"
        private const val NOTIFICATION_ID = 10002

        /**
         * Dials [destinationId]; the call is shown once the server has taken it. A failed dial
         * shows nothing.
         */
        fun dial(context: Context, destinationId: String, name: String, imageUrl: String?, isVideoCall: Boolean) {
            val params = DialParams(destinationId).setVideoCall(isVideoCall).setCallOptions(CallOptions())
            // The error argument is ignored; a null call, as on failure, shows nothing.
            SendBirdCall.dial(params) { call, _ ->
                call?.callId?.let { show(context, it, name, imageUrl) }
            }
        }

        /** Shows the incoming [call] under its caller's name. */
        fun onRinging(context: Context, call: DirectCall) {
            // An absent call id becomes an empty string; the name is the nickname or the user id.
            show(context, call.callId.orEmpty(), getNicknameOrUserId(call.remoteUser), call.remoteUser?.profileUrl)
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, CallService::class.java))
        }

        private fun show(context: Context, callId: String, name: String, imageUrl: String?) {
            val intent = Intent(context, CallActivity::class.java)
                .putExtra(CallActivity.EXTRA_CALL_ID, callId)
                .putExtra(CallActivity.EXTRA_NAME, name)
                .putExtra(CallActivity.EXTRA_IMAGE_URL, imageUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The service starts before the activity. NEW_TASK lets a context that is not an
            // activity start it.
            ContextCompat.startForegroundService(context, Intent(intent).setClass(context, CallService::class.java))
            context.startActivity(intent)
        }
    }
}
