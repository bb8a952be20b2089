/*
 * Drives the account use cases end to end over a BackendApp built in a fresh temporary folder:
 * patient sign-up and activation, doctor login, persistence of tokens across a restart,
 * access-token refresh and sign-out, and password reset. The activation and reset keys come
 * straight from app.backend instead of from an email. Outcomes are checked through app.signedIn,
 * app.sessionManager and the chat client's current user. JUnit builds a new instance per test, so
 * each test gets its own folder and app, and stop closes that app afterwards.
 */
package com.elveren.thea.common.account

import com.elveren.thea.android.domain.pushtoken.UpdatePushTokenUseCase
import com.elveren.thea.common.BackendApp
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.domain.RequestPasswordResetUseCase
import com.elveren.thea.common.account.domain.ResetPasswordUseCase
import com.elveren.thea.common.account.exceptions.ResetKeyNotFoundOrExpiredException
import com.elveren.thea.common.data
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.isSuccess
import com.elveren.thea.common.network.ApiException
import com.elveren.thea.common.patient.SignUpCredentials
import com.elveren.thea.common.patient.domain.ActivatePatientAccountUseCase
import com.elveren.thea.common.patient.domain.SignUpUseCase
import com.elveren.thea.common.security.SignedInState
import com.elveren.thea.common.successOrThrow
import com.sendbird.android.SendbirdChat
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-up, activation, login, token refresh and password reset through the common layer, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
// Plain HTTP only; Conscrypt's set-up fails once a plain JVM test in the same run has touched android.os.Build
class AccountJobsTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Lazy because folder.root is usable only once the rule has created the folder, which happens
     * after the instance is built; the first use inside a test body creates the app.
     */
    private val app by lazy { BackendApp(folder.root) }

    @After
    fun stop() = app.close()

    /**
     * Casts to Error, so any other state fails the test with a ClassCastException; a null message
     * becomes an empty string, which then fails the contains checks below.
     */
    private fun StateData<*>.errorMessage() = (this as StateData.Error).throwable.message.orEmpty()

    @Test
    fun signUpThenActivationWithTheEmailedKeyOpensTheSession() = app.blocking {
        val email = "ama.diallo@clinic-app.example"
        val signUp = SignUpUseCase(app.patientRepository, app.io)
        assertTrue(signUp(SignUpCredentials(email, "Secret#1", "+2250700000099", "Diallo")).isSuccess)
        // Same email with a different phone number, so the rejection can only come from the email
        // already being registered.
        val again = signUp(SignUpCredentials(email, "Secret#1", "+2250700000098", "Diallo")).errorMessage()
        assertTrue(again, again.contains("email address", true) && again.contains("exists", true))

        val activate = ActivatePatientAccountUseCase(app.patientRepository, app.loginToChat(), app.signedIn, app.io)
        // A key the backend never issued must fail and must leave no session behind.
        val wrongKey = activate("ABCDEF").errorMessage()
        assertTrue(wrongKey, wrongKey.contains("No user found with activation key", true))
        assertFalse(app.sessionManager.isSet())

        // Uses the key the backend recorded for this email; !! fails the test if none was issued.
        assertTrue(activate(app.backend.activationKeyFor(email)!!).isSuccess)
        // isNotPending().first() waits for the first settled state, so a loading emission is
        // skipped.
        val user = app.accountRepository.getUserInfo().isNotPending().first().data!!
        assertEquals(email, user.email)
        // Activation also logged into chat, under the user's chatLogin.
        assertEquals(user.chatLogin, SendbirdChat.currentUser?.userId)
        assertEquals(SignedInState.SIGNED_IN, app.signedIn.value)
    }

    @Test
    fun loginChecksThePassword() = app.blocking {
        // A wrong password must surface as an unauthorized ApiException without storing a session.
        val wrong = app.login(DOCTOR_EMAIL, "Docteur#2") as StateData.Error
        assertTrue((wrong.throwable as ApiException).isUnAuthorized())
        assertFalse(app.sessionManager.isSet())

        assertTrue(app.login(DOCTOR_EMAIL, DOCTOR_PASSWORD).successOrThrow().isDoctor)
        assertEquals(SignedInState.SIGNED_IN, app.signedIn.value)
        assertEquals(DOCTOR_ID, SendbirdChat.currentUser?.userId)
    }

    @Test
    fun theSessionAndThePushTokenSurviveARestart() = app.blocking {
        app.login(PATIENT_EMAIL, PATIENT_PASSWORD).successOrThrow()
        UpdatePushTokenUseCase(app.preferences, app.chat, app.io)("fcm-token").successOrThrow()
        val user = app.accountRepository.getUserInfo().isNotPending().first().data!!
        app.preferences.saveCurrentUser(user)
        val tokens = listOf(app.preferences.authToken.first(), app.preferences.refreshToken.first(), "fcm-token")

        // Everything below is read back through the preferences object from
        // preferencesAfterRestart and compared with the values captured before it.
        val restarted = app.preferencesAfterRestart()
        assertEquals(tokens, listOf(restarted.authToken.first(), restarted.refreshToken.first(), restarted.pushToken.first()))
        assertEquals(user.email, restarted.currentUser.first()?.email)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndARefusedRefreshSignsOut() = app.blocking {
        app.login(PATIENT_EMAIL, PATIENT_PASSWORD).successOrThrow()
        val firstToken = app.preferences.authToken.first()
        val doctorInfo = GetDoctorBasicInfoUseCase(app.doctorRepository, app.io)

        // After the backend expires access tokens, the call still yields the doctor's pricing of
        // 5000 and the stored access token changes; that is how the refresh is observed.
        app.backend.expireAccessTokens()
        assertEquals(5000, doctorInfo(DOCTOR_ID).successOrThrow().pricing)
        assertNotEquals(firstToken, app.preferences.authToken.first())

        // With both tokens unknown to the backend, the refresh is refused, the call fails with an
        // ApiException and the signed-in state drops to SIGNED_OUT.
        app.preferences.saveTokens("unknown", "unknown")
        assertTrue((doctorInfo(DOCTOR_ID) as StateData.Error).throwable is ApiException)
        assertEquals(SignedInState.SIGNED_OUT, app.signedIn.value)

        // With no refresh token left, the stored session is cleared as well
        app.preferences.saveTokens("unknown", null)
        // Only the effect on the session manager is checked here, so the result is ignored.
        doctorInfo(DOCTOR_ID)
        assertFalse(app.sessionManager.isSet())
    }

    @Test
    fun passwordResetTakesOnlyTheEmailedKey() = app.blocking {
        assertTrue(RequestPasswordResetUseCase(app.accountRepository, app.io)(PasswordResetRequest(PATIENT_EMAIL)).isSuccess)
        val reset = ResetPasswordUseCase(app.accountRepository, app.io)
        // A key that was not issued maps to ResetKeyNotFoundOrExpiredException rather than a raw
        // ApiException.
        val unknownKey = reset(PasswordReset("000000", "Nouveau#1")) as StateData.Error
        assertTrue(unknownKey.throwable is ResetKeyNotFoundOrExpiredException)

        assertTrue(reset(PasswordReset(app.backend.resetKeyFor(PATIENT_EMAIL)!!, "Nouveau#1")).isSuccess)
        // Logging in with the new password shows the reset took effect.
        assertTrue(app.login(PATIENT_EMAIL, "Nouveau#1").isSuccess)
    }
}
