/*
 * Builds the app's repositories and data sources by hand against a started ClinicBackend, so tests
 * can call them without the app's dependency injection. Construction follows declaration order:
 * the backend starts and publishes its base URL in the thea.apiBaseUrl system property before
 * provideApiBaseUrl is read, and the Sendbird SDKs are initialised before the chat data source is
 * made. Two Retrofit instances are used: one without a token for sign-in, sign-up and password
 * reset, and one with an authenticator and an authorization interceptor for the rest. blocking
 * runs suspending calls while pumping the paused main looper, and close undoes the setup.
 */
package com.elveren.thea.common

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.clinicapp.backend.ClinicBackend
import com.elveren.thea.android.chat.SendBirdChatDataSource
import com.elveren.thea.android.di.NetworkModule as AppNetworkModule
import com.elveren.thea.android.doctor.FirestoreOnlineDoctorsDataSource
import com.elveren.thea.android.prefs.DefaultPreferencesDataSource
import com.elveren.thea.common.account.Credentials
import com.elveren.thea.common.account.data.AccountRepositoryImpl
import com.elveren.thea.common.account.data.AuthRepositoryImpl
import com.elveren.thea.common.account.data.RetrofitAccountDataSource
import com.elveren.thea.common.account.data.RetrofitAuthDataSource
import com.elveren.thea.common.account.data.RetrofitPasswordResetDataSource
import com.elveren.thea.common.account.domain.LoginToChatUseCase
import com.elveren.thea.common.account.domain.LoginUseCase
import com.elveren.thea.common.consultation.data.ConsultationRepositoryImpl
import com.elveren.thea.common.consultation.data.RetrofitConsultationDataSource
import com.elveren.thea.common.di.CoroutineModule
import com.elveren.thea.common.di.NetworkModule
import com.elveren.thea.common.doctor.data.DoctorRepositoryImpl
import com.elveren.thea.common.doctor.data.RetrofitDoctorDataSource
import com.elveren.thea.common.files.FileDownloadRepositoryImpl
import com.elveren.thea.common.files.OkHttpFileDownloadDataSource
import com.elveren.thea.common.patient.data.PatientRepositoryImpl
import com.elveren.thea.common.patient.data.RetrofitSignUpDataSource
import com.elveren.thea.common.security.JwtAuthenticator
import com.elveren.thea.common.security.SessionManagerImpl
import com.elveren.thea.common.security.interceptors.AuthorizationInterceptor
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.params.InitParams
import com.sendbird.calls.SendBirdCall
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The common layer and the app's data sources joined as DaggerTheaApplication_HiltComponents_SingletonC
 * joins them, pointed at a started backend stand-in through thea.apiBaseUrl, with the Sendbird SDKs
 * initialised as TheaApplication does; the preferences are a DataStore in [dir].
 */
class BackendApp(dir: File) {
    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so the property is
     * set here, before the Retrofit fields below read the base URL.
     */
    val backend = ClinicBackend().start().also { System.setProperty("thea.apiBaseUrl", it.baseUrl) }
    val io = Dispatchers.IO
    val main = CoroutineModule.provideMainDispatcher()
    /**
     * Shared by the online doctors source, the account repository and blocking; the SupervisorJob
     * keeps one failed child from cancelling the others, and close cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        val context = RuntimeEnvironment.getApplication()
        // Caching is off, and the handler ignores every outcome; the constructor does not wait for
        // init to finish.
        SendbirdChat.init(InitParams(APP_ID, context, useCaching = false), object : InitResultHandler {
            override fun onInitFailed(e: SendbirdException) {}
            override fun onInitSucceed() {}
            override fun onMigrationStarted() {}
        })
        SendBirdCall.init(context, APP_ID)
    }

    val chat = SendBirdChatDataSource()
    val onlineDoctors = FirestoreOnlineDoctorsDataSource(AppNetworkModule.provideFirestore(), scope)
    val fileDownloadRepository = FileDownloadRepositoryImpl(OkHttpFileDownloadDataSource())

    /**
     * The DataStore's file in [dir]; preferencesAfterRestart opens a second store on this same
     * file.
     */
    private val preferencesFile = File(dir, "prefs.preferences_pb")
    /**
     * A job of its own for the DataStore's scope, so the store can be closed without cancelling
     * the shared scope.
     */
    private val preferencesJob = SupervisorJob()
    val preferences = DefaultPreferencesDataSource(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + preferencesJob)) { preferencesFile }
    )
    val sessionManager = SessionManagerImpl(preferences)
    /**
     * One flow is handed to the authenticator, the account repository and the login use case, so
     * all of them see the same signed-in state.
     */
    val signedIn = NetworkModule.provideSignedInMutableStateFlow(sessionManager)
    /**
     * Requests through this instance carry no token.
     */
    private val nonAuthRetrofit = NetworkModule.provideRetrofit(NetworkModule.provideApiBaseUrl())
    val authRepository = AuthRepositoryImpl(RetrofitAuthDataSource(nonAuthRetrofit), preferences, sessionManager)
    /**
     * Authenticated calls go through this instance, whose authenticator refreshes the session
     * through authRepository and the interceptor adds the token from preferences.
     */
    private val retrofit = NetworkModule.provideAuthRetrofit(
        NetworkModule.provideApiBaseUrl(),
        JwtAuthenticator(authRepository, signedIn, sessionManager),
        AuthorizationInterceptor(preferences)
    )
    val accountRepository = AccountRepositoryImpl(
        RetrofitAccountDataSource(retrofit), sessionManager, preferences, chat,
        RetrofitPasswordResetDataSource(nonAuthRetrofit), signedIn, scope
    )
    val patientRepository = PatientRepositoryImpl(RetrofitSignUpDataSource(nonAuthRetrofit), sessionManager)
    val doctorRepository = DoctorRepositoryImpl(RetrofitDoctorDataSource(retrofit))
    val consultationRepository = ConsultationRepositoryImpl(RetrofitConsultationDataSource(retrofit))

    /**
     * A new use case on each call, built on the shared account repository.
     */
    fun loginToChat() = LoginToChatUseCase(accountRepository, io)

    /**
     * Suspends, so tests call it inside blocking.
     */
    suspend fun login(email: String, password: String) =
        LoginUseCase(authRepository, loginToChat(), signedIn, sessionManager, io)(Credentials(email, password))

    /** The preferences as the app's next start reads them: this DataStore closed, a new one on its file. */
    suspend fun preferencesAfterRestart(): DefaultPreferencesDataSource {
        // DataStore allows only one active instance per file, so the first store's scope is
        // cancelled and joined before a new one opens the file.
        preferencesJob.cancelAndJoin()
        // The new store uses DataStore's default scope, not preferencesJob.
        return DefaultPreferencesDataSource(PreferenceDataStoreFactory.create { preferencesFile })
    }

    /**
     * Runs [block] off the main thread while this (main) thread runs what the SDK callbacks and
     * Dispatchers.Main post to the main looper, which Robolectric keeps paused.
     */
    fun <T> blocking(block: suspend CoroutineScope.() -> T): T = runBlocking {
        // Runs on IO in the shared scope, so [block] can wait on main-looper work while this
        // thread idles the looper; run on this thread, that work would never be executed.
        val result = scope.async(Dispatchers.IO) { block() }
        // Gives up after 30 seconds with "Timed out" instead of hanging the test.
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // A 5 ms pause between idles keeps the loop from spinning while [block] works.
            delay(5)
        }
        // await returns the result or rethrows what [block] threw.
        result.await()
    }

    fun close() {
        SendbirdChat.disconnect {}
        backend.stop()
        scope.cancel()
        // Cleared so that a later BackendApp starts from an unset base URL and sets its own.
        System.clearProperty("thea.apiBaseUrl")
    }

    /**
     * The accounts the backend knows; the ids are the user ids used both in API bodies and as chat
     * members.
     */
    companion object {
        const val APP_ID = "YOUR_SENDBIRD_APP_ID"
        const val DOCTOR_ID = "doctor-awa-kone"
        const val DOCTOR_EMAIL = "awa.kone@clinic-app.example"
        const val DOCTOR_PASSWORD = "Docteur#1"
        const val PATIENT_ID = "patient-marie-yao"
        const val PATIENT_EMAIL = "marie.yao@clinic-app.example"
        const val PATIENT_PASSWORD = "Patient#1"
    }
}
