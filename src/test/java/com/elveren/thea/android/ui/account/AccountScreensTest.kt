package com.elveren.thea.android.ui.account

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import com.elveren.thea.android.AppHost
import com.elveren.thea.android.AppRunner
import com.elveren.thea.android.di.PreferencesDataStoreModule
import com.elveren.thea.android.openFromDrawer
import com.elveren.thea.android.passSplash
import com.elveren.thea.android.signIn
import com.elveren.thea.android.ui.main.MainActivity
import com.elveren.thea.android.waitForText
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The patient's account through the app's screens, against the backend stand-in: sign-up and
 * activation, login, password reset, logout and the sign-out when the session is refused.
 */
@RunWith(AppRunner::class)
class AccountScreensTest {

    /**
     * Effects run on the main thread as on a device: MainActivity's sign-out collector navigates,
     * and the sign-out is set from the thread of the call that ends the session.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    /**
     * A getter, so each use reads AppHost.backend again.
     */
    private val backend get() = AppHost.backend
    /**
     * Built on first use from the application context. Tests read tokens from it and, in one case,
     * overwrite them.
     */
    private val preferences by lazy {
        PreferencesDataStoreModule.providePreferencesDataSource(ApplicationProvider.getApplicationContext())
    }

    /**
     * Scrolls first, because a field may sit below the visible part of a scrolling form, and input
     * needs the node on screen.
     */
    private fun type(field: String, text: String) = app.onNodeWithText(field).performScrollTo().performTextInput(text)

    private fun tap(text: String) = app.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Blocks until the flow emits its first value. A null result means no session is stored.
     */
    private fun storedAuthToken() = runBlocking { preferences.authToken.first() }

    /** The drawer, opened as a user does, offers [option] and not [absent]. */
    private fun assertDrawerOffers(option: String, absent: String) {
        // Swiping from the root opens the drawer by gesture rather than through openFromDrawer.
        app.onRoot().performTouchInput { swipeRight() }
        // Lets the drawer finish opening before its items are checked.
        app.waitForIdle()
        app.onNodeWithText(option).assertIsDisplayed()
        app.onNodeWithText(absent).assertDoesNotExist()
    }

    /**
     * Starts from the splash screen and submits the sign-up form with a fixed name, phone and
     * password.
     */
    private fun signUp(email: String) {
        app.passSplash()
        app.openFromDrawer("Connexion")
        tap("Créez votre compte")
        type("Nom", "Diallo")
        type("Adresse e-mail", email)
        type("Numéro de téléphone", "+2250700000099")
        type("Mot de passe", "Secret#1")
        tap("S'inscrire")
    }

    private fun logIn(email: String, password: String) {
        type("Adresse e-mail", email)
        type("Mot de passe", password)
        tap("Se connecter")
    }

    @Test
    fun aSignedUpPatientActivatesTheAccountWithTheEmailedCode() {
        val email = "ama.diallo@clinic-app.example"
        signUp(email)
        app.waitForText("Activez votre compte")
        val code = backend.activationKeyFor(email)!!

        // Picks a code that differs from the real one: if the real code is "000000", "111111" is
        // used instead.
        val wrongCode = if (code == "000000") "111111" else "000000"
        type("Code d'activation", wrongCode)
        tap("Valider")
        app.waitForText("Code d'activation incorrect")

        // The code is checked as it is sent, without the spaces around it
        val fiveDigits = " " + code.drop(1)
        app.onNodeWithText(wrongCode).performTextReplacement(fiveDigits)
        app.onNodeWithText("Valider").assertIsNotEnabled()
        // The full code with a trailing space is accepted, because the spaces are dropped before
        // the code is sent.
        app.onNodeWithText(fiveDigits).performTextReplacement("$code ")
        tap("Valider")
        app.waitForText("Aucune consultation")
        assertNull(backend.activationKeyFor(email))
        assertDrawerOffers("Déconnexion", absent = "Connexion")
    }

    @Test
    fun aSignUpWithAnEmailAlreadyUsedIsRefused() {
        signUp(PATIENT_EMAIL)
        app.waitForText("Cette adresse e-mail est déjà utilisée")
        app.onNodeWithText("Activez votre compte").assertDoesNotExist()
    }

    @Test
    fun aWrongPasswordIsRefusedThenThePatientLogsInToTheirConsultations() {
        app.passSplash()
        app.openFromDrawer("Connexion")
        logIn(PATIENT_EMAIL, "Patient#2")
        app.waitForText("Identifiants invalides")
        assertNull(storedAuthToken())

        // Finds the password field by its Password semantics key rather than by text, and replaces
        // the wrong password in it.
        app.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password)).performTextReplacement(PATIENT_PASSWORD)
        tap("Se connecter")
        app.waitForText("Aucune consultation")
        app.onNodeWithText("Mes consultations").assertIsDisplayed()
        assertDrawerOffers("Déconnexion", absent = "Connexion")
    }

    @Test
    fun aPatientSigningInFromHomesDialogGoesOnToTheConsultationRequest() {
        app.passSplash()
        app.waitForText("Dr Koné")
        // Back first closes Home's sheet of panels, which covers the doctors
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        // The sheet is hidden once no "Close sheet" node is left. Until then it covers the
        // doctors.
        app.waitUntil(10_000) { app.onAllNodesWithContentDescription("Close sheet").fetchSemanticsNodes().isEmpty() }
        app.onNodeWithText("Dr Koné").performClick()
        // Limits the match to the button inside the dialog, since "Se connecter" text can also
        // appear elsewhere.
        app.onNode(hasText("Se connecter") and hasAnyAncestor(isDialog())).performClick()
        app.waitForText("Consultations de médecine générale pour adultes et enfants.")
        logIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        app.waitForText("Envoyer la demande")
        // After login the request screen opens for the doctor chosen before sign-in.
        app.onNodeWithText("Consultations de médecine générale pour adultes et enfants.").assertIsDisplayed()
    }

    @Test
    fun aPasswordIsResetWithTheEmailedKeyOnly() {
        app.passSplash()
        app.openFromDrawer("Connexion")
        tap("Mot de passe oublié ?")
        type("Adresse e-mail", PATIENT_EMAIL)
        tap("Envoyer")
        app.waitForText("Un code de réinitialisation a été envoyé à $PATIENT_EMAIL")

        // Reset keys are drawn from letters and digits 2-9: this one was never sent
        type("Code de réinitialisation", "000000")
        type("Mot de passe", "Nouveau#1")
        type("Confirmez le mot de passe", "Nouveau#1")
        tap("Valider")
        app.waitForText("Code de réinitialisation invalide ou introuvable")

        app.onNodeWithText("000000").performTextReplacement(backend.resetKeyFor(PATIENT_EMAIL)!!)
        tap("Valider")
        // A successful reset returns to the login screen, and the new password is then used to log
        // in.
        app.waitForText("Pas encore de compte ?")
        logIn(PATIENT_EMAIL, "Nouveau#1")
        app.waitForText("Aucune consultation")
    }

    @Test
    fun loggingOutClearsTheSession() {
        app.passSplash()
        app.signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        app.openFromDrawer("Déconnexion")
        // The confirm button is the clickable "Déconnexion" inside the dialog, not the drawer item
        // with the same text.
        app.onNode(hasText("Déconnexion") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        // Waits until the token is cleared, then until the UI is idle, so the navigation that
        // follows sign-out has settled.
        app.waitUntil(10_000) { storedAuthToken() == null }
        app.waitForIdle()

        app.openFromDrawer("Accueil")
        app.onNodeWithText("Dr Koné").assertIsDisplayed()
        assertDrawerOffers("Connexion", absent = "Déconnexion")
    }

    @Test
    fun aRefusedSessionWithNoRefreshSignsOutToTheLoginScreen() {
        app.passSplash()
        app.signIn(PATIENT_EMAIL, PATIENT_PASSWORD)
        // The access token is no longer known and no refresh token is left: the next call gets a 401
        runBlocking { preferences.saveTokens("unknown", null) }
        // The login screen appears with no user action, once the refused call has ended the
        // session.
        app.waitForText("Pas encore de compte ?")
        app.onNodeWithText("Se connecter").assertIsDisplayed()
        assertNull(storedAuthToken())
        assertDrawerOffers("Connexion", absent = "Déconnexion")
    }
}
