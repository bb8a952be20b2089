package com.elveren.thea.android.ui.patient

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elveren.thea.android.AppHost
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.openFromDrawer
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.ui.main.MainActivity
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The patient's consultations, opened from Home's "Mes consultations" panel. */
@RunWith(AppRunner::class)
class PatientConsultationsJobsTest {

    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) =
        app.waitUntil(10_000) { app.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `open consultations come before closed ones and a tap opens the chat`() {
        // A paid consultation with Dr Koné that she has closed, then a free one with Dr Kouassi.
        val patient = token(PATIENT_EMAIL, PATIENT_PASSWORD)
        val closed = api("POST", "consultations/request", patient, """{"doctorUserId":"doctor-awa-kone"}""").asJsonObject
        AppHost.backend.markPayment(closed["paymentId"].asString, paid = true)
        api("PUT", "consultations/${closed["consultationId"].asString}/close", token(DOCTOR_EMAIL, DOCTOR_PASSWORD))
        api("POST", "consultations/request", patient, """{"doctorUserId":"doctor-yao-kouassi"}""")

        app.passSplash()
        app.signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        app.openFromDrawer("Accueil")
        app.onNodeWithText("Mes consultations").performClick()
        waitForText("Dr Awa Koné")
        val open = app.onNodeWithText("Dr Yao Kouassi").getBoundsInRoot()
        assertTrue(open.top < app.onNodeWithText("Dr Awa Koné").getBoundsInRoot().top)

        app.onNodeWithText("Dr Awa Koné").performClick()
        waitForText("Cette consultation est close.")
    }

    private fun token(email: String, password: String) =
        api("POST", "users/login", body = """{"email":"$email","password":"$password"}""").asJsonObject["authToken"].asString

    /** Calls the backend stand-in's REST API as an app signed in with [token] does. */
    private fun api(method: String, path: String, token: String? = null, body: String? = null): JsonElement {
        val connection = URL(AppHost.backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", it) }
        body?.let {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { out -> out.write(it.toByteArray()) }
        }
        return connection.inputStream.reader().use { JsonParser.parseReader(it) }
    }
}
