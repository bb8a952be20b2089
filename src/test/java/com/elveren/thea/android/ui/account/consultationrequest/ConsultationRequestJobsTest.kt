package com.elveren.thea.android.ui.account.consultationrequest

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.cinetpay.androidsdk.CinetPayWebAppInterface
import com.elveren.thea.android.AppHost
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.R
import com.elveren.thea.android.openFromDrawer
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.ui.main.MainActivity
import com.elveren.thea.android.waitForText
import com.elveren.thea.android.ui.payment.PaymentActivity
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A signed-in patient asks an online doctor for a consultation from Home, pays for it, then chats. */
@RunWith(AppRunner::class)
class ConsultationRequestJobsTest {

    /**
     * Each test starts from a fresh MainActivity; the helpers below drive it through the rule.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    /** Signs the patient in, goes back Home, opens [doctor]'s request screen and sends the request. */
    private fun requestFrom(doctor: String) {
        app.passSplash()
        app.signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        app.openFromDrawer("Accueil")
        // The doctor's card shows only once the online doctors have loaded, so wait before acting
        // on Home.
        app.waitForText(doctor)
        // Home opens with its sheet of panels over the doctors: back hides it.
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        app.onNodeWithText(doctor).performClick()
        // The request screen loads asynchronously, so the send button is awaited before the click.
        app.waitForText("Envoyer la demande")
        app.onNodeWithText("Envoyer la demande").performClick()
    }

    /** The user leaves the app and comes back to it: the request screen pauses and resumes. */
    private fun leaveAndReturn(during: () -> Unit = {}) {
        // STARTED pauses the activity without stopping it, so the screen's state survives and only
        // its pause and resume run.
        app.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        during()
        app.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
    }

    /**
     * Taps the pay button and goes through the PaymentActivity it starts: its page answers "not
     * completed" and "Continuez sur thea" leads back to the request screen. Returns the intent.
     */
    private fun pay(): Intent {
        app.waitForText("Cliquez pour payer")
        app.onNodeWithText("Cliquez pour payer").performClick()
        // Robolectric records the started intent but does not run it; the payment screen is
        // launched by hand below with this same intent.
        val payment = shadowOf(app.activity).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        // Launching the payment screen inside the pause keeps MainActivity paused while it is on
        // top.
        leaveAndReturn {
            ActivityScenario.launch<PaymentActivity>(payment).use { scenario ->
                scenario.onActivity {
                    // The page reaches the app through the object registered as "Android"; calling
                    // onResponse plays the provider's answer.
                    val page = shadowOf(it.findViewById<WebView>(R.id.payment_webview))
                    (page.getJavascriptInterface("Android") as CinetPayWebAppInterface)
                        .onResponse("""{"code":"PAYMENT_NOT_COMPLETED","status":"PENDING"}""")
                }
                // The return button is found through the same rule while the payment screen is up.
                app.onNodeWithText("Continuez sur thea").performClick()
                // The button has to close the payment screen, not navigate elsewhere.
                scenario.onActivity { assertTrue(it.isFinishing) }
            }
        }
        // The tests read the amount and transaction id extras from this intent.
        return payment
    }

    @Test
    fun `a paid consultation opens its chat once the backend has the payment`() {
        requestFrom("Dr Koné")
        val payment = pay()
        // The default 0 makes a missing extra fail this check rather than throw.
        assertEquals(5000, payment.getIntExtra("amount", 0))
        // Back from the payment page the app has checked with the backend: nothing is paid yet.
        app.waitForText("Paiement non confirmé", substring = true)

        // The backend keys the payment on the intent's transaction id; !! fails the test if the
        // extra is absent.
        AppHost.backend.markPayment(payment.getStringExtra("transaction_id")!!, paid = true)
        // Nothing pushes the new payment state to the app: it checks again only when the screen
        // resumes.
        leaveAndReturn()
        // Same amount as the intent's extra.
        app.waitForText("Paiement de 5000 FCFA reçu")
        app.onNodeWithText("Commencer la consultation").performClick()
        app.waitForText("Dire bonjour")
    }

    @Test
    fun `a payment the provider refuses is shown as failed`() {
        requestFrom("Dr Koné")
        val payment = pay()
        // The provider refuses only once the app's own check of the return has answered.
        app.waitForText("Paiement non confirmé", substring = true)
        AppHost.backend.markPayment(payment.getStringExtra("transaction_id")!!, paid = false)
        // The app sees the refusal only on its recheck at resume.
        leaveAndReturn()
        app.waitForText("Le paiement de 5000 FCFA a échoué.")
    }

    @Test
    fun `a free consultation goes straight to its chat`() {
        // Dr Kouassi, whose consultations are free, goes online through the backend as his app would.
        AppHost.api("GET", "doctors/available/on", AppHost.token("yao.kouassi@clinic-app.example", "Docteur#2"))
        requestFrom("Dr Kouassi")
        // A free consultation skips the payment step.
        app.waitForText("Cette consultation est gratuite.")
        app.onNodeWithText("Commencer la consultation").performClick()
        app.waitForText("Dire bonjour")
    }
}
