/*
 * Calls CustomFirebaseMessagingService directly through onNewToken and onMessageReceived, usually
 * after a patient has signed in through MainActivity's screens. Each push is a RemoteMessage whose
 * data map has one key, "sendbird" for chat or "sendbird_call" for calls, with a JSON value.
 * Results are read back from the stored preferences, the token sets held by CallServer and
 * ChatServer, Robolectric's shadow NotificationManager, and the broadcasts sent from the context.
 * Work that the SDK callbacks post to the main looper runs only when a test idles that looper,
 * either through idleUntil or through a direct idle call.
 */
package com.elveren.thea.android.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.TheaApplication
import com.elveren.thea.android.di.PreferencesDataStoreModule
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.ui.main.MainActivity
import com.elveren.thea.android.ui.utils.ACTION_CALL_LOG
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_ID
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.google.firebase.messaging.RemoteMessage
import com.sendbird.android.ChatServer
import com.sendbird.calls.internal.server.CallServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Tokens and pushes delivered to CustomFirebaseMessagingService through its callbacks, as Firebase
 * delivers them, with the service injected from the app's graph.
 */
@RunWith(AppRunner::class)
class PushMessagesTest {

    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    private val context get() = ApplicationProvider.getApplicationContext<TheaApplication>()
    /**
     * Built and created on first use inside a test, after the rule has launched MainActivity;
     * create() runs the service's onCreate.
     */
    private val service by lazy { Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get() }

    private fun signInPatient() {
        app.passSplash()
        app.signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
    }

    /** Runs what the SDK callbacks post to the main looper until [done], as BackendApp.blocking does. */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up after ten seconds: check throws an IllegalStateException carrying "Timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // A short pause between idles lets background threads make progress and post more work
            // before done is tested again.
            Thread.sleep(5)
        }
    }

    /**
     * Wraps the JSON under one data key. "to" is only the builder's required destination and is
     * never checked.
     */
    private fun push(key: String, json: String) =
        service.onMessageReceived(RemoteMessage.Builder("to").setData(mapOf(key to json)).build())

    /**
     * Builds an ended_call payload with the doctor as dc_caller and the patient as dc_callee.
     * endResult is sent in lower case, for example "declined", and the broadcast checked below
     * carries "DECLINED".
     */
    private fun callPush(callId: String, endResult: String, isVideoCall: Boolean = false) = push(
        "sendbird_call",
        """{"receiver_type":"user","command":{"message_id":"$callId","payload":{"ended_call":{
            "end_result":"$endResult","is_video_call":$isVideoCall,"participants":[
            {"role":"dc_caller","user_id":"$DOCTOR_ID","nickname":"Awa Koné"},
            {"role":"dc_callee","user_id":"$PATIENT_ID","nickname":"Marie Yao"}]}}}}"""
    )

    private fun notifications() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * A missing extra becomes the text "null", because Kotlin's toString on a null receiver
     * returns that.
     */
    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()

    @Test
    fun aNewTokenIsRegisteredWithChatAndCallsAndStored() {
        signInPatient()
        service.onNewToken("token-1")
        val preferences = PreferencesDataStoreModule.providePreferencesDataSource(context)
        // Reads the first value the pushToken flow emits on every poll, so the loop ends once the
        // service has stored the new token.
        idleUntil { runBlocking { preferences.pushToken.first() } == "token-1" }
        assertEquals(setOf("token-1"), CallServer.pushTokens(PATIENT_ID))
        assertEquals(setOf("token-1"), ChatServer.pushTokens(PATIENT_ID))
    }

    @Test
    fun aChatPushShowsTheSenderAndOpensTheApp() {
        signInPatient()
        push("sendbird", """{"channel":{"channel_url":"consultation-7"},"sender":{"name":"Awa Koné"}}""")
        idleUntil { notifications().isNotEmpty() }
        val notification = notifications().single()
        assertEquals("Dr Awa Koné", notification.text(Notification.EXTRA_TITLE))
        // The notification is posted on a channel whose id is the chat's channel_url.
        assertEquals("consultation-7", notification.channelId)
        // Tapping the notification opens MainActivity, as the content intent's component shows.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aCallPushEndsTheCallItNamesWithoutANotification() {
        signInPatient()
        val callId = CallServer.ring(DOCTOR_ID, PATIENT_ID, "Awa Koné")
        // Idling delivers the ring to the signed-in client before the push that names this callId
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()
        callPush(callId, "declined")
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one call-log broadcast was sent.
        assertEquals("DECLINED", shadowOf(context).broadcastIntents.single { it.action == ACTION_CALL_LOG }.getStringExtra("endResult"))
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun aMissedCallPushShowsTheMissedCall() {
        // No one is signed in here, and the notification is read with no idling, directly after
        // the push.
        callPush("call-9", "no_answer", isVideoCall = true)
        val notification = notifications().single()
        assertEquals("Dr Awa Koné", notification.text(Notification.EXTRA_TITLE))
        assertEquals("Appel vidéo manqué", notification.text(Notification.EXTRA_TEXT))
    }
}
