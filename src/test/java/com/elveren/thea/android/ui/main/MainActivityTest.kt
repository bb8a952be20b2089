/*
 * Checks the launcher activity's start and what it hosts: Home after the splash, how the doctor
 * list reacts when it empties or can't be read, each drawer destination, chat notifications and
 * the notification permission flow. Each test begins with passSplash, and the tests that need an
 * account sign in through the UI. Outside effects are read through Robolectric shadows: started
 * activities, posted notifications and shown dialogs.
 */
package com.elveren.thea.android.ui.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.elveren.thea.android.AppHost
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.R
import com.elveren.thea.android.openFromDrawer
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.waitForText
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_ID
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.google.firebase.firestore.FirebaseFirestore
import com.sendbird.android.ChatServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's start: the launcher activity, its splash, Home, the drawer and what MainActivity hosts. */
@RunWith(AppRunner::class)
class MainActivityTest {

    /**
     * Launches MainActivity before each test.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun `after the splash Home shows the doctor online`() {
        // Home lists the online doctor with their specialty once the splash is gone.
        app.passSplash()
        app.onNodeWithText("Dr Koné").assertIsDisplayed()
        app.onNodeWithText("Médecine générale").assertIsDisplayed()
    }

    @Test
    fun `doctors that cannot be read show the error and its retry, not an empty Home`() {
        app.passSplash()
        // Waits for the list to load first, so the changes below are seen as updates to a shown
        // list.
        app.waitForText("Dr Koné")
        // Taking the doctor offline through the API empties the online list, so the empty message
        // shows first.
        AppHost.api("GET", "doctors/available/off", AppHost.token(DOCTOR_EMAIL, DOCTOR_PASSWORD))
        app.waitForText("Aucun médecin disponible pour le moment")
        // Reads of the online-doctors collection are made to fail, and the screen must replace the
        // empty message with an error and its retry button.
        FirebaseFirestore.getInstance().refuseReads("online_doctors")
        app.waitForText("Réessayer")
        app.onNodeWithText("Aucun médecin disponible pour le moment").assertDoesNotExist()
    }

    @Test
    fun `the drawer reaches each of its destinations`() {
        app.passSplash()
        app.openFromDrawer("Contacter le support")
        app.onNodeWithText("Appelez-nous").assertIsDisplayed()
        app.openFromDrawer("À propos")
        app.onNodeWithText("met en relation", substring = true).assertIsDisplayed()
        app.openFromDrawer("Nos médecins")
        // Each destination replaces the previous one, so the About text is gone after moving on.
        app.onNodeWithText("met en relation", substring = true).assertDoesNotExist()
        app.openFromDrawer("Accueil")
        app.onNodeWithText("Dr Koné").assertIsDisplayed()

        app.openFromDrawer("Partager avec mes contacts")
        // Sharing goes through a chooser, and the shared text is in the wrapped intent's
        // EXTRA_TEXT.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(
            "Consultez un médecin en ligne avec Thea : https://play.google.com/store/apps/details?id=com.elveren.thea",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        )

        // Signs in first; the logout entry then asks for confirmation instead of signing out at
        // once.
        app.signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        app.openFromDrawer("Déconnexion")
        app.onNodeWithText("Voulez-vous vraiment vous déconnecter ?").assertIsDisplayed()
    }

    @Test
    fun `a message from the doctor outside the chat becomes a notification`() {
        app.passSplash()
        app.signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        // The room is created with both members and their nicknames; the doctor's message arrives
        // while no chat is open.
        ChatServer.createGroupChannel("room-1", mapOf(PATIENT_ID to "Marie Yao", DOCTOR_ID to "Awa Koné"))
        ChatServer.sendUserMessage("room-1", DOCTOR_ID, "Bonjour")
        app.waitForIdle()
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The title puts "Dr " before the sender's nickname given when the room was created.
        assertEquals("Dr Awa Koné", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Bonjour", notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun `a refused notification permission leads to the app's settings`() {
        app.passSplash()
        // On start the activity has requested only POST_NOTIFICATIONS.
        assertEquals(listOf(POST_NOTIFICATIONS), shadowOf(app.activity).lastRequestedPermission.requestedPermissions.toList())
        // The denial is fed straight to the activity, which answers with a dialog.
        app.activity.onRequestPermissionsResult(3001, arrayOf(POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The dialog's continue button leads to the system page of this app's details.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_continue).performClick()
        val settings = shadowOf(app.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.elveren.thea.android", settings.dataString)
    }
}
