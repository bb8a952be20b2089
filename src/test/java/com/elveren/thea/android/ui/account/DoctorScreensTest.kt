package com.elveren.thea.android.ui.account

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.elveren.thea.android.AppHost
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.openFromDrawer
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.ui.main.MainActivity
import com.elveren.thea.android.waitForText
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The doctor's side through the app's screens: sign-in, the dashboard's online switch and consultations. */
@RunWith(AppRunner::class)
class DoctorScreensTest {

    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    private val backend get() = AppHost.backend

    /**
     * Counts matches without asserting, so zero is a valid result while waiting.
     */
    private fun count(text: String) = app.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** The dashboard's online switch, once its state is known. */
    private fun onlineSwitch(): SemanticsNodeInteraction {
        // Waits until an enabled toggleable node exists. onNode then needs exactly one toggleable
        // node on screen.
        app.waitUntil(10_000) { app.onAllNodes(isToggleable() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        return app.onNode(isToggleable())
    }

    /** Sets the switch, then checks on Home that the doctor is listed, or not, as [online]. */
    private fun switchAndCheckHome(online: Boolean) {
        onlineSwitch().performClick()
        // The switch is read again after the click, so the check sees the state after
        // recomposition.
        if (online) onlineSwitch().assertIsOn() else onlineSwitch().assertIsOff()
        app.openFromDrawer("Accueil")
        // Home lists Dr Koné once when online and not at all when offline.
        app.waitUntil(10_000) { count("Dr Koné") == if (online) 1 else 0 }
    }

    @Test
    fun theDoctorSignsInFromTheProPanelAndSwitchesOfflineAndOnline() {
        app.passSplash()
        app.onNodeWithText("Thea Pro").performClick()
        app.onNodeWithText("Adresse e-mail").performTextInput(DOCTOR_EMAIL)
        app.onNodeWithText("Mot de passe").performTextInput(DOCTOR_PASSWORD)
        app.onNodeWithText("Se connecter").performClick()
        // A doctor who has just signed in starts online.
        onlineSwitch().assertIsOn()

        switchAndCheckHome(online = false)
        // Goes back to the dashboard from Home through the Thea Pro panel before switching again.
        app.onNodeWithText("Thea Pro").performClick()
        switchAndCheckHome(online = true)
    }

    @Test
    fun theDoctorOpensTheChatOfAConsultationFromTheDashboard() {
        val token = AppHost.token(PATIENT_EMAIL, PATIENT_PASSWORD)
        // The patient's request returns the consultation as JSON, including the paymentId used
        // next.
        val consultation = AppHost.api("POST", "consultations/request", token, """{"doctorUserId":"$DOCTOR_ID"}""").asJsonObject
        // Marks the payment as paid, after which the doctor's dashboard lists the patient, Marie
        // Yao.
        backend.markPayment(consultation["paymentId"].asString, paid = true)

        app.passSplash()
        app.signIn(DOCTOR_EMAIL, DOCTOR_PASSWORD)
        app.waitForText("Marie Yao")
        app.onNodeWithText("Marie Yao").performClick()
        // "Dire bonjour" shows that the consultation's chat has opened.
        app.waitForText("Dire bonjour")
    }
}
