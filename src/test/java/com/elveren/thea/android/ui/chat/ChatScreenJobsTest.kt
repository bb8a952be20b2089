/*
 * Drives a paid consultation's chat end to end from both sides, then checks what reached the chat
 * server and the backend after each UI action. Each test creates the consultation with
 * paidConsultation, and openChat signs in and taps it in the consultations list. Assertions read
 * the room's messages through ChatServer and the consultation's state through the
 * doctor-authenticated API. Callbacks from the chat and call SDKs are posted to Robolectric's
 * paused main looper, so waitFor idles that looper on every poll. pick answers the content picker
 * by feeding a FileProvider URI back as the activity result.
 */
package com.elveren.thea.android.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.filter
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.elveren.thea.android.AppHost
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.TheaApplication
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.ui.call.CallActivity
import com.elveren.thea.android.ui.call.CallService
import com.elveren.thea.android.ui.main.MainActivity
import com.elveren.thea.android.waitForText
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_ID
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.sendbird.android.ChatServer
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.calls.SendBirdCall
import java.io.File
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The chat of a consultation marie.yao paid for with Dr Awa Koné, opened from each side's
 * consultations list, against the backend and chat stand-ins.
 */
@RunWith(AppRunner::class)
class ChatScreenJobsTest {

    /**
     * Launches MainActivity before each test; every helper reaches the screen and the activity
     * through this rule.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use asks ApplicationProvider for the application again rather than holding
     * one.
     */
    private val context get() = ApplicationProvider.getApplicationContext<TheaApplication>()
    /** A consultation the patient requested and paid: the backend opens its chat room. Returns its id. */
    private fun paidConsultation(): String {
        // The patient's token makes the request, and the JSON answer carries both the payment id
        // and the consultation id used below.
        val consultation = AppHost.api("POST", "consultations/request", AppHost.token(PATIENT_EMAIL, PATIENT_PASSWORD), """{"doctorUserId":"$DOCTOR_ID"}""").asJsonObject
        // The payment is settled directly on the backend object, without going through the payment
        // screen.
        AppHost.backend.markPayment(consultation["paymentId"].asString, paid = true)
        return consultation["consultationId"].asString
    }

    /** The consultation as the backend holds it now. */
    private fun consultation(id: String) = AppHost.api("GET", "consultations/$id", AppHost.token(DOCTOR_EMAIL, DOCTOR_PASSWORD)).asJsonObject

    /**
     * The chat room's URL comes from the consultation id: id "42" gives "consultation-42". Both
     * reading and posting messages use it.
     */
    private fun room(id: String) = "consultation-$id"

    /**
     * The room's messages as the patient's user reads them, in the order the assertions index with
     * single(), last() and size.
     */
    private fun messages(id: String) = ChatServer.messages(room(id), PATIENT_ID)

    /**
     * Runs everything queued so far on the main looper, which Robolectric keeps paused.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for what the stand-ins hold, running what their callbacks post to the main looper. */
    private fun waitFor(condition: () -> Boolean) = app.waitUntil(10_000) { idle(); condition() }

    /**
     * Signs in and opens the consultation named [name] from the consultations list the login leads
     * to, until the chat shows [shown]: the greeting button of an empty chat, or a message it loaded.
     */
    private fun openChat(email: String, password: String, name: String, shown: String = "Dire bonjour") {
        app.passSplash()
        app.signIn(email, password)
        // The login lands on the consultations list, so the test waits for the row to load from
        // the backend before tapping it.
        app.waitForText(name)
        app.onNodeWithText(name).performClick()
        app.waitForText(shown)
    }

    private fun send(text: String) {
        // The input is found by its placeholder text, so this only works while the field is shown;
        // a closed consultation has no such node.
        app.onNodeWithText("Votre message").performTextInput(text)
        app.onNodeWithContentDescription("Envoyer").performClick()
    }

    /** Answers the picker [launch] opened with [file], as the system's picker would. */
    private fun pick(launch: String, option: SemanticsMatcher, file: File) {
        // The attach button opens a menu, and [option] selects the entry that launches the
        // GET_CONTENT request.
        app.onNodeWithContentDescription(launch).performClick()
        app.onNode(option).performClick()
        // Lets the launch be recorded before the started activities are read.
        app.waitForIdle()
        // The picker's request, not the notification permission's.
        val request = generateSequence { shadowOf(app.activity).nextStartedActivityForResult?.intent }
            .first { it.action == Intent.ACTION_GET_CONTENT }
        // getUriForFile throws unless a FileProvider is registered for this authority, which is
        // the package name plus ".provider".
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        // RESULT_OK with the URI as data runs the result callback registered for the picker
        // launch, as a real pick would.
        shadowOf(app.activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun thePatientChatsThenSeesTheClosedConsultation() {
        val id = paidConsultation()
        openChat(PATIENT_EMAIL, PATIENT_PASSWORD, "Dr Awa Koné")
        // The greeting button sends a fixed greeting built from the doctor's display name as the
        // patient's first message.
        app.onNodeWithText("Dire bonjour").performClick()
        // The send completes through an SDK callback on the main looper, so the count is polled
        // rather than read once.
        waitFor { messages(id).size == 1 }
        assertEquals(PATIENT_ID to "Bonjour Dr Awa Koné.", messages(id).single().let { it.sender!!.userId to (it as UserMessage).message })
        // Once the room has a message the chat is no longer empty and the greeting button is gone.
        app.onNodeWithText("Dire bonjour").assertDoesNotExist()
        send("J'ai de la fièvre")
        waitFor { messages(id).size == 2 }
        assertEquals(PATIENT_ID to "J'ai de la fièvre", messages(id).last().let { it.sender!!.userId to (it as UserMessage).message })
        app.onNodeWithText("J'ai de la fièvre").assertIsDisplayed()
        // The patient's messages alone leave the consultation pending; the doctor-side test shows
        // that only the doctor's answer moves it on.
        assertEquals("PENDING_ACCEPTANCE", consultation(id)["status"].asString)
        // Posted on the server as the doctor, so it has to reach the open chat through the SDK's
        // live updates and not through a reload.
        ChatServer.sendUserMessage(room(id), DOCTOR_ID, "Depuis quand ?")
        app.waitForText("Depuis quand ?")

        // Closed on the backend while the chat is open; the screen is left and entered again so
        // the consultation is read afresh.
        AppHost.api("PUT", "consultations/$id/close", AppHost.token(DOCTOR_EMAIL, DOCTOR_PASSWORD), "{}")
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForText("Dr Awa Koné")
        app.onNodeWithText("Dr Awa Koné").performClick()
        app.waitForText("Cette consultation est close.")
        app.onNodeWithText("Votre message").assertDoesNotExist()
    }

    @Test
    fun theDoctorsAnswerAcceptsTheConsultationThenTheDoctorSummarizesAndClosesIt() {
        val id = paidConsultation()
        openChat(DOCTOR_EMAIL, DOCTOR_PASSWORD, "Marie Yao")
        send("Depuis quand ?")
        // The backend switches the status to IN_PROGRESS once the doctor has answered, so the test
        // polls it.
        waitFor { consultation(id)["status"].asString == "IN_PROGRESS" }
        assertEquals(DOCTOR_ID, messages(id).last().sender!!.userId)

        // Each answer() call below opens one section of the summary, fills it and validates it
        // before the next section.
        app.onNodeWithText("Résumer la consultation").performClick()
        app.waitForText("MOTIF DE LA CONSULTATION")
        answer("MOTIF DE LA CONSULTATION") { app.onNodeWithText("FIÈVRE").performClick() }
        answer("SYMPTÔMES") { app.onNodeWithText("TOUX").performClick() }
        // The diagnosis is free text, and the field is found as the editable node whose keyboard
        // action is Done.
        answer("DIAGNOSTIC") { app.onNode(hasSetTextAction() and hasImeAction(ImeAction.Done)).performTextInput("Paludisme") }
        answer("CONSTANTES") { app.onNodeWithText("NON APPLICABLE").performClick() }
        // Going back to the consultation and validating saves the summary; the edit button appears
        // only once it is saved.
        app.onNodeWithText("Reprendre la consultation").performClick()
        app.onNodeWithText("Valider").performClick()
        app.waitForText("Modifier le résumé")
        val summary = AppHost.api("GET", "consultations/$id/summary", AppHost.token(DOCTOR_EMAIL, DOCTOR_PASSWORD)).asJsonObject
        // One result for each of the four sections answered above.
        assertEquals(4, summary["results"].asJsonArray.size())

        // Closing asks for confirmation through the same Valider button.
        app.onNodeWithText("Clôturer la consultation").performClick()
        app.onNodeWithText("Valider").performClick()
        app.waitForText("Consultation terminée")
        assertEquals("CLOSED", consultation(id)["status"].asString)
    }

    /**
     * Opens the section titled [question], lets [choose] fill it, then validates it and waits for
     * the summary screen before returning.
     */
    private fun answer(question: String, choose: () -> Unit) {
        app.onNodeWithText(question).performClick()
        choose()
        app.onNodeWithText("Valider").performClick()
        // The question closes once its save has reached the server, and the summary comes back.
        app.waitForText("Reprendre la consultation")
    }

    @Test
    fun thePatientSendsAPictureAndADocumentAfterTheirPreviewAndOpensTheDocument() {
        // The shadowed MimeTypeMap is given the png and pdf mappings, so the app can derive a type
        // from each file's extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val id = paidConsultation()
        // Posted before the chat opens, so the chat loads with history and openChat waits for this
        // text instead of the greeting button.
        ChatServer.sendUserMessage(room(id), DOCTOR_ID, "Montrez-moi votre gorge.")
        openChat(PATIENT_EMAIL, PATIENT_PASSWORD, "Dr Awa Koné", shown = "Montrez-moi votre gorge.")

        // Written under filesDir, where the FileProvider used by pick can serve it.
        val picture = File(context.filesDir, "gorge.png").apply { writeBytes(PNG) }
        pick("Photo", hasContentDescription("from gallery"), picture)
        // A preview shows first, and nothing is sent until its Pick button is tapped.
        app.waitForText("Pick")
        app.onNodeWithText("Pick").performClick()
        // Two messages: the doctor's earlier text and the picture.
        waitFor { messages(id).size == 2 }
        // The file message keeps the file name as its message and the MIME type from the mapping
        // added above.
        assertEquals("gorge.png" to "image/png", (messages(id).last() as FileMessage).let { it.message to it.type })
        // The thumbnail's node appears only after the image loads, so the test waits for it rather
        // than asserting at once.
        app.waitUntil(10_000) { app.onAllNodes(hasContentDescription("gorge.png")).fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasContentDescription("gorge.png")).performClick()
        // The picture opens in a viewer that names the sender, and "Vous" shows that the picture
        // is the patient's own.
        app.waitForText("Vous")

        // Back closes the viewer before the second attachment is picked.
        app.activity.onBackPressedDispatcher.onBackPressed()
        val document = File(context.filesDir, "ordonnance.pdf").apply { writeText("Paracétamol 1 g") }
        pick("Joindre un fichier", hasText("Fichier"), document)
        // A document's preview shows its type instead of an image.
        app.waitForText("PDF")
        app.onNodeWithText("Pick").performClick()
        waitFor { messages(id).size == 3 }
        // A sent document first offers a download, then an open action once the download finishes.
        app.waitForText("Télécharger")
        app.onNodeWithText("Télécharger").performClick()
        app.waitForText("Ouvrir")
        app.onNodeWithText("Ouvrir").performClick()
        // Opening starts a VIEW intent, and its URI must resolve through the content resolver to
        // the bytes that were sent.
        val view = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("Paracétamol 1 g", context.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun theDoctorCallsThePatientFromTheChatWithAudioThenVideo() {
        // Granted up front so the calls start without a permission request.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        // Only the paid consultation's presence in the doctor's list matters here.
        paidConsultation()
        openChat(DOCTOR_EMAIL, DOCTOR_PASSWORD, "Marie Yao")
        // The bar's buttons: back, video call, audio call, menu.
        val buttons = app.onNodeWithText("En consultation avec").onParent().onChildren().filter(hasClickAction())
        // Index 2 is the audio button and index 1 the video button, following the order above, and
        // each pair also gives the video flag that the dialed call must carry.
        for ((index, video) in listOf(2 to false, 1 to true)) {
            buttons[index].performClick()
            // The activity starts from an SDK callback, so the loop waits until one is recorded.
            waitFor { shadowOf(context).peekNextStartedActivity() != null }
            // nextStartedActivity removes what it returns, so the second pass sees only its own
            // call.
            val call = shadowOf(context).nextStartedActivity
            assertEquals(CallActivity::class.java.name, call.component?.className)
            assertEquals("Marie Yao", call.getStringExtra(CallActivity.EXTRA_NAME))
            // The call id extra is looked up in the call SDK to check who was dialed and whether
            // it was video.
            val dialed = SendBirdCall.getCall(call.getStringExtra(CallActivity.EXTRA_CALL_ID)!!)!!
            assertEquals(PATIENT_ID to video, dialed.remoteUser!!.userId to dialed.isVideoCall)
            // Every call also starts CallService, and reading it consumes the record for the next
            // pass.
            assertEquals(CallService::class.java.name, shadowOf(context).nextStartedService.component?.className)
        }
    }

    /**
     * Decoded once and written as the bytes of the picture file.
     */
    private companion object {
        /** A picture of one pixel. */
        val PNG: ByteArray = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")
    }
}
