/*
 * Launches PaymentActivity with an amount and a transaction id and plays the web page's side of
 * the exchange. page() reads the WebView's shadow to see the HTML it was given, and answer() calls
 * the JavaScript interface registered as "Android", as the page's script would. The two tests
 * cover a pending answer, which offers the way back to the app, and an answer missing fields,
 * which swaps the page for the error view.
 */
package com.elveren.thea.android.ui.payment

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cinetpay.androidsdk.CinetPayWebAppInterface
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * PaymentActivity as PaymentClick starts it: the payment page gets the transaction, and the page's
 * answers come back through the "Android" bridge.
 */
@RunWith(AppRunner::class)
class PaymentActivityTest {

    /**
     * An empty rule, because ActivityScenario launches the activity and the rule is only used to
     * find and idle compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The activity reads the extras "amount" and "transaction_id".
     */
    private fun launch(): ActivityScenario<PaymentActivity> = ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), PaymentActivity::class.java)
            .putExtra("amount", 5000)
            .putExtra("transaction_id", "pay-42")
    )

    private fun ActivityScenario<PaymentActivity>.page(): ShadowWebView {
        // onActivity runs its block on the main thread before returning, so the lateinit is always
        // set by the return.
        lateinit var page: ShadowWebView
        onActivity { page = shadowOf(it.findViewById<WebView>(R.id.payment_webview)) }
        return page
    }

    /**
     * Calls onResponse on the object registered under the name "Android", as the page's script
     * would.
     */
    private fun ActivityScenario<PaymentActivity>.answer(response: String) = onActivity {
        (page().getJavascriptInterface("Android") as CinetPayWebAppInterface).onResponse(response)
    }

    @Test
    fun `the page shows the transaction and after its answer the user goes back to the app`() {
        val scenario = launch()
        // loadDataWithBaseURL is recorded by the shadow, and the page is passed as the assertion
        // message so a failure prints it.
        val page = scenario.page().lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("5000 XAF") && page.contains("pay-42"))

        // A pending answer still offers the button back to the app, and tapping it finishes the
        // activity.
        scenario.answer("""{"code":"PAYMENT_NOT_COMPLETED","status":"PENDING"}""")
        compose.onNodeWithText("Continuez sur thea").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun `a response missing required fields shows the error instead of the page`() {
        val scenario = launch()
        scenario.answer("""{"code":"MINIMUM_REQUIRED_FIELDS"}""")
        // Lets the UI changes caused by the response settle before the views are read.
        compose.waitForIdle()
        scenario.onActivity {
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.payment_error).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.payment_webview).visibility)
        }
    }
}
