/*
 * Checks the panels of Home's sheet that send the user out of the app's own screens. The pharmacy
 * panel must load the chosen city's page into a WebView, and each contact on the partner page must
 * start an outside app with the right intent. Robolectric shadows record what was loaded or
 * started, so no network or outside app is needed.
 */
package com.elveren.thea.android.ui.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The panels of Home's sheet that lead out of the consultations: pharmacies on duty, becoming a partner. */
@RunWith(AppRunner::class)
class HomePanelsTest {

    /**
     * Launches MainActivity before each test.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first search of the view tree for the first WebView, returning null if there is none;
     * the screen hosts it somewhere inside the decor view.
     */
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    @Test
    fun `a city's pharmacies on duty open in the web view`() {
        app.passSplash()
        app.onNodeWithText("Pharmacies de garde").performClick()
        // The list of cities is shown before one is chosen.
        app.onNodeWithText("Pharmacies de Garde à Bafoussam").assertIsDisplayed()
        app.onNodeWithText("Pharmacies de Garde à Douala").performClick()
        app.waitForIdle()
        // ShadowWebView records the last URL it was asked to load, so the city's address is
        // checked without any network.
        assertEquals(
            "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/littoral/pharmacies-de-garde-douala",
            shadowOf(app.activity.window.decorView.webView()).lastLoadedUrl
        )
    }

    @Test
    fun `the partner page's contacts start their apps`() {
        app.passSplash()
        app.onNodeWithText("Devenir partenaire").performClick()
        // The application's shadow records the activities started from the app's contexts, and
        // nextStartedActivity takes them one at a time in order.
        val started = shadowOf(context)
        app.onNodeWithText("Appelez-nous").performClick()
        // Each intent is read right after its tap, so the taps and the recorded starts stay in
        // step.
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:237600000000", it.action to it.dataString) }
        app.onNodeWithText("Écrivez-nous sur WhatsApp").performClick()
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "https://wa.me/237600000000", it.action to it.dataString) }
        app.onNodeWithText("Envoyez-nous un courriel").performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO to "mailto:contact@support.example?subject=Demande d'information", it.action to it.dataString)
        }
        app.onNodeWithText("Nous trouver sur la carte").performClick()
        started.nextStartedActivity.let {
            // The map intent names a package, so it resolves only when that app is installed.
            assertEquals(listOf(Intent.ACTION_VIEW, "geo:4.0511,9.7679", "com.google.android.apps.maps"), listOf(it.action, it.dataString, it.`package`))
        }

        // Without a maps app the user is told so.
        started.checkActivities(true)
        // With activity checking on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException, and the assertion shows the app turns this into a toast.
        app.onNodeWithText("Nous trouver sur la carte").performClick()
        assertEquals("Aucune application de cartes n'est installée", ShadowToast.getTextOfLatestToast())
    }
}
