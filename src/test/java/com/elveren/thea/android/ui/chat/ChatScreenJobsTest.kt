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
import androidx.compose.ui.test.onAllNodesWithText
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
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.ChatServer
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.calls.SendBirdCall
import java.io.File
import java.util.Base64
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    private val context get() = ApplicationProvider.getApplicationContext<TheaApplication>()
    private val patientId = "patient-marie-yao"
    private val http = OkHttpClient()

    /** Calls the backend stand-in outside the app, as the other party's device would. */
    private fun rest(method: String, path: String, token: String? = null, body: String? = null): JsonObject? {
        val request = Request.Builder().url(AppHost.backend.baseUrl + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", it) } }.build()
        return http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$method $path: ${response.code}" }
            response.body!!.string().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        }
    }

    private fun token(email: String, password: String) =
        rest("POST", "users/login", body = """{"email":"$email","password":"$password"}""")!!["authToken"].asString

    /** A consultation the patient requested and paid: the backend opens its chat room. Returns its id. */
    private fun paidConsultation(): String {
        val consultation = rest("POST", "consultations/request", token(PATIENT_EMAIL, PATIENT_PASSWORD), """{"doctorUserId":"$DOCTOR_ID"}""")!!
        AppHost.backend.markPayment(consultation["paymentId"].asString, paid = true)
        return consultation["consultationId"].asString
    }

    /** The consultation as the backend holds it now. */
    private fun consultation(id: String) = rest("GET", "consultations/$id", token(DOCTOR_EMAIL, DOCTOR_PASSWORD))!!

    private fun room(id: String) = "consultation-$id"

    private fun messages(id: String) = ChatServer.messages(room(id), patientId)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for what the stand-ins hold, running what their callbacks post to the main looper. */
    private fun waitFor(condition: () -> Boolean) = app.waitUntil(10_000) { idle(); condition() }

    private fun waitForText(text: String) =
        app.waitUntil(10_000) { app.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Signs in and opens the consultation named [name] from the consultations list the login leads
     * to, until the chat shows [shown]: the greeting button of an empty chat, or a message it loaded.
     */
    private fun openChat(email: String, password: String, name: String, shown: String = "Dire bonjour") {
        app.passSplash()
        app.signIn(email, password)
        waitForText(name)
        app.onNodeWithText(name).performClick()
        waitForText(shown)
    }

    private fun send(text: String) {
        app.onNodeWithText("Votre message").performTextInput(text)
        app.onNodeWithContentDescription("Envoyer").performClick()
    }

    /** Answers the picker [launch] opened with [file], as the system's picker would. */
    private fun pick(launch: String, option: SemanticsMatcher, file: File) {
        app.onNodeWithContentDescription(launch).performClick()
        app.onNode(option).performClick()
        app.waitForIdle()
        // The picker's request, not the notification permission's.
        val request = generateSequence { shadowOf(app.activity).nextStartedActivityForResult?.intent }
            .first { it.action == Intent.ACTION_GET_CONTENT }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        shadowOf(app.activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun thePatientChatsThenSeesTheClosedConsultation() {
        val id = paidConsultation()
        openChat(PATIENT_EMAIL, PATIENT_PASSWORD, "Dr Awa Koné")
        app.onNodeWithText("Dire bonjour").performClick()
        waitFor { messages(id).size == 1 }
        assertEquals(patientId to "Bonjour Dr Awa Koné.", messages(id).single().let { it.sender!!.userId to (it as UserMessage).message })
        app.onNodeWithText("Dire bonjour").assertDoesNotExist()
        send("J'ai de la fièvre")
        waitFor { messages(id).size == 2 }
        assertEquals(patientId to "J'ai de la fièvre", messages(id).last().let { it.sender!!.userId to (it as UserMessage).message })
        app.onNodeWithText("J'ai de la fièvre").assertIsDisplayed()
        assertEquals("PENDING_ACCEPTANCE", consultation(id)["status"].asString)
        ChatServer.sendUserMessage(room(id), DOCTOR_ID, "Depuis quand ?")
        waitForText("Depuis quand ?")

        rest("PUT", "consultations/$id/close", token(DOCTOR_EMAIL, DOCTOR_PASSWORD), "{}")
        app.activity.onBackPressedDispatcher.onBackPressed()
        waitForText("Dr Awa Koné")
        app.onNodeWithText("Dr Awa Koné").performClick()
        waitForText("Cette consultation est close.")
        app.onNodeWithText("Votre message").assertDoesNotExist()
    }

    @Test
    fun theDoctorsAnswerAcceptsTheConsultationThenTheDoctorSummarizesAndClosesIt() {
        val id = paidConsultation()
        openChat(DOCTOR_EMAIL, DOCTOR_PASSWORD, "Marie Yao")
        send("Depuis quand ?")
        waitFor { consultation(id)["status"].asString == "IN_PROGRESS" }
        assertEquals(DOCTOR_ID, messages(id).last().sender!!.userId)

        app.onNodeWithText("Résumer la consultation").performClick()
        waitForText("MOTIF DE LA CONSULTATION")
        answer("MOTIF DE LA CONSULTATION") { app.onNodeWithText("FIÈVRE").performClick() }
        answer("SYMPTÔMES") { app.onNodeWithText("TOUX").performClick() }
        answer("DIAGNOSTIC") { app.onNode(hasSetTextAction() and hasImeAction(ImeAction.Done)).performTextInput("Paludisme") }
        answer("CONSTANTES") { app.onNodeWithText("NON APPLICABLE").performClick() }
        app.onNodeWithText("Reprendre la consultation").performClick()
        app.onNodeWithText("Valider").performClick()
        waitForText("Modifier le résumé")
        val summary = rest("GET", "consultations/$id/summary", token(DOCTOR_EMAIL, DOCTOR_PASSWORD))!!
        assertEquals(4, summary["results"].asJsonArray.size())

        app.onNodeWithText("Clôturer la consultation").performClick()
        app.onNodeWithText("Valider").performClick()
        waitForText("Consultation terminée")
        assertEquals("CLOSED", consultation(id)["status"].asString)
    }

    private fun answer(question: String, choose: () -> Unit) {
        app.onNodeWithText(question).performClick()
        choose()
        app.onNodeWithText("Valider").performClick()
        app.waitForIdle()
    }

    @Test
    fun thePatientSendsAPictureAndADocumentAfterTheirPreviewAndOpensTheDocument() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val id = paidConsultation()
        ChatServer.sendUserMessage(room(id), DOCTOR_ID, "Montrez-moi votre gorge.")
        openChat(PATIENT_EMAIL, PATIENT_PASSWORD, "Dr Awa Koné", shown = "Montrez-moi votre gorge.")

        val picture = File(context.filesDir, "gorge.png").apply { writeBytes(PNG) }
        pick("Photo", hasContentDescription("from gallery"), picture)
        waitForText("Pick")
        app.onNodeWithText("Pick").performClick()
        waitFor { messages(id).size == 2 }
        assertEquals("gorge.png" to "image/png", (messages(id).last() as FileMessage).let { it.message to it.type })
        app.waitUntil(10_000) { app.onAllNodes(hasContentDescription("gorge.png")).fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasContentDescription("gorge.png")).performClick()
        waitForText("Vous")

        app.activity.onBackPressedDispatcher.onBackPressed()
        val document = File(context.filesDir, "ordonnance.pdf").apply { writeText("Paracétamol 1 g") }
        pick("Joindre un fichier", hasText("Fichier"), document)
        waitForText("PDF")
        app.onNodeWithText("Pick").performClick()
        waitFor { messages(id).size == 3 }
        waitForText("Télécharger")
        app.onNodeWithText("Télécharger").performClick()
        waitForText("Ouvrir")
        app.onNodeWithText("Ouvrir").performClick()
        val view = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("Paracétamol 1 g", context.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun theDoctorCallsThePatientFromTheChatWithAudioThenVideo() {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        paidConsultation()
        openChat(DOCTOR_EMAIL, DOCTOR_PASSWORD, "Marie Yao")
        // The bar's buttons: back, video call, audio call, menu.
        val buttons = app.onNodeWithText("En consultation avec").onParent().onChildren().filter(hasClickAction())
        for ((index, video) in listOf(2 to false, 1 to true)) {
            buttons[index].performClick()
            waitFor { shadowOf(context).peekNextStartedActivity() != null }
            val call = shadowOf(context).nextStartedActivity
            assertEquals(CallActivity::class.java.name, call.component?.className)
            assertEquals("Marie Yao", call.getStringExtra(CallActivity.EXTRA_NAME))
            val dialed = SendBirdCall.getCall(call.getStringExtra(CallActivity.EXTRA_CALL_ID)!!)!!
            assertEquals(patientId to video, dialed.remoteUser!!.userId to dialed.isVideoCall)
            assertEquals(CallService::class.java.name, shadowOf(context).nextStartedService.component?.className)
        }
    }

    private companion object {
        /** A picture of one pixel. */
        val PNG: ByteArray = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")
    }
}
