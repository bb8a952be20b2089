/*
 * Checks the order and behaviour of the patient's consultations list. The test prepares one
 * consultation that is paid and then closed and a second that is only requested, all through the
 * API, and only then starts the app. It then compares the rows' positions on screen and opens the
 * closed consultation's chat.
 */
package com.elveren.thea.android.ui.patient

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elveren.thea.android.AppHost
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.openFromDrawer
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.ui.main.MainActivity
import com.elveren.thea.android.waitForText
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The patient's consultations, opened from Home's "Mes consultations" panel. */
@RunWith(AppRunner::class)
class PatientConsultationsJobsTest {

    /**
     * Launches MainActivity before the test, so the API setup below runs while the splash is up.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun `open consultations come before closed ones and a tap opens the chat`() {
        // A paid consultation with Dr Koné that she has closed, then a free one with Dr Kouassi.
        val patient = AppHost.token(PATIENT_EMAIL, PATIENT_PASSWORD)
        // The body names the doctor by user id; this consultation is paid and closed, while the
        // second one is left as requested.
        val closed = AppHost.api("POST", "consultations/request", patient, """{"doctorUserId":"doctor-awa-kone"}""").asJsonObject
        AppHost.backend.markPayment(closed["paymentId"].asString, paid = true)
        // Closing takes the doctor's token, not the patient's.
        AppHost.api("PUT", "consultations/${closed["consultationId"].asString}/close", AppHost.token(DOCTOR_EMAIL, DOCTOR_PASSWORD))
        AppHost.api("POST", "consultations/request", patient, """{"doctorUserId":"doctor-yao-kouassi"}""")

        app.passSplash()
        app.signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        // After sign-in the test goes back to Home through the drawer, where the consultations
        // panel is.
        app.openFromDrawer("Accueil")
        app.onNodeWithText("Mes consultations").performClick()
        app.waitForText("Dr Awa Koné")
        val open = app.onNodeWithText("Dr Yao Kouassi").getBoundsInRoot()
        // Order is compared by the rows' top edges; a smaller top means higher on screen.
        assertTrue(open.top < app.onNodeWithText("Dr Awa Koné").getBoundsInRoot().top)

        app.onNodeWithText("Dr Awa Koné").performClick()
        // A closed consultation still opens its chat, which shows the closed notice.
        app.waitForText("Cette consultation est close.")
    }
}
