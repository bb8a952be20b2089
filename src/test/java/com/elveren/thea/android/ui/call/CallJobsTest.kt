/*
 * Plays whole calls between the signed-in user and a remote party driven through CallServer. The
 * tests check CallService's foreground notification, CallActivity's labels, the ACTION_CALL_LOG
 * broadcast and the stopping of the service. Robolectric only records the activities and services
 * the app starts, so the tests build them from the next recorded intent. They then idle the main
 * looper so posted callbacks run. signIn grants only the permissions it is given, and the test
 * that grants none gets a permission dialog whose cancel declines the call.
 */
package com.elveren.thea.android.ui.call

import android.Manifest
import android.app.Notification
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.R
import com.elveren.thea.android.TheaApplication
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.ui.main.MainActivity
import com.elveren.thea.android.ui.utils.ACTION_CALL_LOG
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_ID
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.server.CallServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Calls between the doctor and the patient through CallService and CallActivity, against the
 * backend and calls stand-ins; the remote user is played through CallServer.
 */
@RunWith(AppRunner::class)
class CallJobsTest {

    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    private val context get() = ApplicationProvider.getApplicationContext<TheaApplication>()

    /**
     * With no argument, runs only the tasks already due. idle(1) also moves the looper clock on
     * one second, so delayed tasks run.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Signs the user into the app, which logs them into the chat and calls clients. */
    private fun signIn(email: String, password: String, vararg permissions: String) {
        // Permissions are granted before sign-in. With no permissions passed, none are granted.
        shadowOf(context).grantPermissions(*permissions)
        app.passSplash()
        app.signIn(email, password)
        idle()
    }

    private fun ringThePatient(isVideoCall: Boolean = false) {
        // The name given here is the one CallActivity shows for the caller.
        CallServer.ring(DOCTOR_ID, PATIENT_ID, "Dr Awa Koné", isVideoCall = isVideoCall)
        idle()
    }

    /**
     * Takes the next recorded activity intent, consuming it, and setup() takes the activity
     * through create, start and resume.
     */
    private fun startedCallActivity() =
        Robolectric.buildActivity(CallActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()

    private fun CallActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theDoctorCallsThePatientFromTheChat() {
        signIn(DOCTOR_EMAIL, DOCTOR_PASSWORD, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        // Dialling only records a service start. The service is built from that intent just below.
        CallService.dial(context, PATIENT_ID, "Marie Yao", null, isVideoCall = false)
        idle()
        val service = Robolectric.buildService(CallService::class.java, shadowOf(context).nextStartedService).create()
            .startCommand(0, 1).get()
        assertEquals("Marie Yao", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        val activity = startedCallActivity()
        assertEquals("Marie Yao", activity.text(R.id.text_view_user_name))
        assertEquals("Appel en cours…", activity.text(R.id.text_view_status))

        // The remote patient accepts through CallServer, and idling lets the status label update.
        CallServer.accept(PATIENT_ID)
        idle()
        assertEquals("En communication", activity.text(R.id.text_view_status))
        activity.findViewById<View>(R.id.image_view_end).performClick()
        idle()
        assertEquals("Appel terminé", activity.text(R.id.text_view_status))
        // single fails unless exactly one call-log broadcast was sent. The ended call reports
        // COMPLETED.
        assertEquals("COMPLETED", shadowOf(context).broadcastIntents.single { it.action == ACTION_CALL_LOG }.getStringExtra("endResult"))
        assertEquals(CallService::class.java.name, shadowOf(context).nextStoppedService.component?.className)
        idle(1)
        // Finishing is checked only after the clock has moved on one second.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePatientAnswersTheDoctorsCall() {
        signIn(PATIENT_EMAIL, PATIENT_PASSWORD, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        ringThePatient()
        val activity = startedCallActivity()
        assertEquals("Dr Awa Koné", activity.text(R.id.text_view_user_name))
        assertEquals("Appel entrant", activity.text(R.id.text_view_status))

        // The first child of the ringing buttons accepts, as the status that follows shows.
        activity.findViewById<ViewGroup>(R.id.relative_layout_ringing_buttons).getChildAt(0).performClick()
        idle()
        assertEquals("En communication", activity.text(R.id.text_view_status))
        val speakerphone = activity.findViewById<View>(R.id.image_view_speakerphone)
        assertFalse(speakerphone.isSelected)
        // Each click flips the speakerphone view's selected state: off, on, then off again.
        speakerphone.performClick()
        idle()
        assertTrue(speakerphone.isSelected)
        speakerphone.performClick()
        idle()
        assertFalse(speakerphone.isSelected)
        // Muting on the doctor's side shows a label naming the caller.
        CallServer.setAudioEnabled(DOCTOR_ID, false)
        idle()
        assertEquals("Dr Awa Koné a coupé son micro", activity.text(R.id.text_view_remote_mute))
        // When the remote side ends the call, the status updates and CallService is stopped.
        CallServer.end(DOCTOR_ID)
        idle()
        assertEquals("Appel terminé", activity.text(R.id.text_view_status))
        assertEquals(CallService::class.java.name, shadowOf(context).nextStoppedService.component?.className)
        idle(1)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellingThePermissionsDeclinesTheCall() {
        signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        ringThePatient(isVideoCall = true)
        val activity = startedCallActivity()
        // With no permissions granted, CallActivity shows a dialog, and its cancel button declines
        // the incoming video call.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertEquals("Appel refusé", activity.text(R.id.text_view_status))
    }

    @Test
    fun aThirdConcurrentCallIsEndedAtOnce() {
        signIn(PATIENT_EMAIL, PATIENT_PASSWORD, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        ringThePatient()
        CallServer.ring("doctor-yao-kouassi", PATIENT_ID, "Dr Yao Kouassi")
        idle()
        val third = CallServer.ring("doctor-third", PATIENT_ID, "Dr Tiers")
        idle()
        // The third ring is declined, while the first two remain ongoing.
        assertEquals(DirectCallEndResult.DECLINED, SendBirdCall.getCall(third)!!.endResult)
        assertEquals(2, SendBirdCall.getOngoingCallCount())
        // generateSequence stops at the first null, so this drains every recorded activity start
        // and keeps only the CallActivity names.
        val shown = generateSequence { shadowOf(context).nextStartedActivity }
            .filter { it.component?.className == CallActivity::class.java.name }.map { it.getStringExtra(CallActivity.EXTRA_NAME) }
        assertEquals(setOf("Dr Awa Koné", "Dr Yao Kouassi"), shown.toSet())
    }
}
