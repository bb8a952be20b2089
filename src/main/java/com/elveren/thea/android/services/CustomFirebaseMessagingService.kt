/*
 * Receives Firebase Cloud Messaging events. New tokens go to the push-token use case, and Sendbird
 * chat payloads become a new-message notification titled with the sender's role and name. Sendbird
 * Calls payloads whose call ended unanswered or canceled become a missed-call notification.
 * Suspending work runs in a scope tied to serviceJob, which onDestroy cancels, and JSON errors are
 * logged without posting anything.
 */
package com.elveren.thea.android.services

import android.graphics.Color
import com.google.firebase.messaging.RemoteMessage
import com.elveren.thea.android.R
import com.elveren.thea.android.domain.pushtoken.UpdatePushTokenUseCase
import com.elveren.thea.android.utils.NotificationUtils
import com.elveren.thea.android.utils.NotificationUtils.NotificationData
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.isNotPending
import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.SendBirdCall
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

const val NEW_MESSAGE_NOTIFICATION_ID = 10001

val notificationColor: Int
    get() = Color.argb(100, 92, 46, 17)

@AndroidEntryPoint
class CustomFirebaseMessagingService : Hilt_CustomFirebaseMessagingService() {

    @Inject
    lateinit var currentAuthUserUseCase: CurrentAuthUserUseCase

    @Inject
    lateinit var updatePushTokenUseCase: UpdatePushTokenUseCase

    // Parent of every coroutine launched here, so cancelling it stops any unfinished token update
    // or notification work.
    private val serviceJob = Job()
    // Unconfined starts each launched block on the calling thread and keeps it there until its
    // first suspension.
    private val unconfinedScope = CoroutineScope(Dispatchers.Unconfined + serviceJob)

    override fun onNewToken(token: String) {
        unconfinedScope.launch {
            updatePushTokenUseCase(token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // The sendbird key marks a chat message; any other data is offered to the Calls SDK.
            if (remoteMessage.data.containsKey("sendbird")) {
                val message = JSONObject(remoteMessage.data["sendbird"].toString())
                // A missing key makes get throw JSONException, which the catch below handles.
                val channel = message["channel"] as JSONObject
                val channelUrl = channel["channel_url"] as String
                val sender = message["sender"] as JSONObject
                val senderName = sender["name"] as String
                unconfinedScope.launch {
                    // Takes the first state of the current user that is not pending; no
                    // notification is shown unless that state is Success.
                    val result = currentAuthUserUseCase(Unit)
                        .isNotPending()
                        .first()
                    if (result is StateData.Success) {
                        val authenticatedUserInfo: AuthenticatedUserInfo = result.data
                        // A doctor sees the patient label before the sender name, and any other
                        // user sees the doctor label.
                        val userTitleRes = if (authenticatedUserInfo.isDoctor) {
                            R.string.notification_patient_label
                        } else {
                            R.string.notification_doctor_label
                        }
                        val title =
                            applicationContext.resources.getString(userTitleRes) + " $senderName"
                        val content =
                            applicationContext.resources.getString(R.string.notification_sent_new_message)
                        val notificationData = NotificationData(
                            channelId = channelUrl,
                            title = title,
                            content = content
                        )
                        NotificationUtils.sendNotification(
                            context = applicationContext,
                            data = notificationData
                        )
                    }
                }
            } else {
                // Only data that the Calls SDK recognises and handles is checked for a missed
                // call.
                if (SendBirdCall.handleFirebaseMessageData(remoteMessage.data)) {
                    this.getNotificationDataFromCallMessage(remoteMessage)?.let {
                        NotificationUtils.sendNotification(
                            context = applicationContext,
                            data = it
                        )
                    }
                }
            }
        } catch (e: JSONException) {
            // A parse failure is only logged, so the message produces no notification.
            e.printStackTrace()
        }
    }

    // react to this event to show a missed call notification
    private fun getNotificationDataFromCallMessage(remoteMessage: RemoteMessage): NotificationData? {
        // getJSONObject throws JSONException when a key is absent, and that propagates to the
        // catch in onMessageReceived.
        val command =
            JSONObject(remoteMessage.data["sendbird_call"].toString()).getJSONObject("command")
        val payload = command.getJSONObject("payload")
        if (!payload.has("ended_call")) {
            return null
        }
        val endedCall = payload.getJSONObject("ended_call")
        val endResult = endedCall.getString("end_result").uppercase()
        // Upper-casing the end result lets it match the DirectCallEndResult names; only NO_ANSWER
        // and CANCELED go on, so for example a completed call returns null.
        if (endResult == DirectCallEndResult.NO_ANSWER.name ||
            endResult == DirectCallEndResult.CANCELED.name) {
        } else {
            return null
        }
        val callId = command.getString("message_id")
        val isVideoCall = endedCall.getBoolean("is_video_call")
        val remoteUserList = endedCall.get("participants") as JSONArray
        lateinit var caller: JSONObject
        // The caller is the participant whose role is dc_caller; if several match, the last one
        // wins.
        for (i in 0 until remoteUserList.length()) {
            val remoteUser = remoteUserList.getJSONObject(i)
            val role = remoteUser.getString("role")
            if (role == "dc_caller") {
                caller = remoteUser
            }
        }
        // Here the title always uses the doctor label, unlike the chat path, which picks the label
        // by the current user's role.
        val title = applicationContext.resources.getString(R.string.notification_doctor_label) +
                " " + caller.getString("nickname")
        val content = if (isVideoCall) {
            applicationContext.resources.getString(R.string.calls_notification_missing_video_call_content)
        } else {
            applicationContext.resources.getString(R.string.calls_notification_missing_voice_call_content)
        }
        // The call's message id serves as the notification channel id.
        return NotificationData(
            channelId = callId,
            title = title,
            content = content
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceJob.cancel()
    }
}
