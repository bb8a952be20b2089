/*
 * Posts a high-priority message notification that opens MainActivity when tapped. On Android O and
 * later it first creates the channel named in the NotificationData, with a custom bell sound and
 * lights; older versions skip channels. Every call notifies under the same fixed ID, so a new
 * message replaces the previous notification instead of stacking.
 */
package com.elveren.thea.android.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.elveren.thea.android.R
import com.elveren.thea.android.services.NEW_MESSAGE_NOTIFICATION_ID
import com.elveren.thea.android.services.notificationColor
import com.elveren.thea.android.ui.main.MainActivity

object NotificationUtils {
    fun sendNotification(context: Context, data: NotificationData) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.notification_channel_messages)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Creating a channel that already exists does not change its importance, lights or
            // sound; only its name and description can change after creation.
            val channel = NotificationChannel(data.channelId, channelName, importance)
            channel.enableLights(true)
            channel.lightColor = notificationColor
            channel.setSound(
                Uri.parse("android.resource://" + context.packageName + "/" + R.raw.knock_bell),
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            val notificationManager =
                context.getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            123,
            Intent(
                context,
                MainActivity::class.java
            ),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists only from API 23, hence the check. FLAG_UPDATE_CURRENT
                // refreshes any existing pending intent with request code 123.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val notification: Notification =
            NotificationCompat.Builder(context, data.channelId)
                .setSmallIcon(R.drawable.ic_notification_light)
                .setColor(Color.WHITE)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources, R.mipmap
                            .ic_launcher_round
                    )
                )
                .setContentTitle(data.title)
                .setContentText(data.content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

        NotificationManagerCompat.from(context).notify(NEW_MESSAGE_NOTIFICATION_ID, notification)
    }

    /**
     * The same channelId both creates the channel and builds the notification, so the two always
     * refer to one channel.
     */
    class NotificationData(
        val channelId: String, val title: String, val content: String
    )
}
