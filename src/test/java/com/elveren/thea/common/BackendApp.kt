package com.elveren.thea.common

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.clinicapp.backend.ClinicBackend
import com.elveren.thea.android.prefs.DefaultPreferencesDataSource
import com.elveren.thea.common.account.Credentials
import com.elveren.thea.common.account.data.AccountRepositoryImpl
import com.elveren.thea.common.account.data.AuthRepositoryImpl
import com.elveren.thea.common.account.data.RetrofitAccountDataSource
import com.elveren.thea.common.account.data.RetrofitAuthDataSource
import com.elveren.thea.common.account.data.RetrofitPasswordResetDataSource
import com.elveren.thea.common.account.domain.LoginToChatUseCase
import com.elveren.thea.common.account.domain.LoginUseCase
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.consultation.data.ConsultationRepositoryImpl
import com.elveren.thea.common.consultation.data.RetrofitConsultationDataSource
import com.elveren.thea.common.di.NetworkModule
import com.elveren.thea.common.doctor.data.DoctorRepositoryImpl
import com.elveren.thea.common.doctor.data.RetrofitDoctorDataSource
import com.elveren.thea.common.patient.data.PatientRepositoryImpl
import com.elveren.thea.common.patient.data.RetrofitSignUpDataSource
import com.elveren.thea.common.security.JwtAuthenticator
import com.elveren.thea.common.security.SessionManagerImpl
import com.elveren.thea.common.security.interceptors.AuthorizationInterceptor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The common layer joined as DaggerTheaApplication_HiltComponents_SingletonC joins it, pointed at a
 * started backend stand-in through thea.apiBaseUrl; the preferences are a DataStore in [dir]. Chat
 * is a double that only records logins.
 */
class BackendApp(dir: File) {
    val backend = ClinicBackend().start().also { System.setProperty("thea.apiBaseUrl", it.baseUrl) }
    val io = Dispatchers.IO
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val chatLogins = mutableListOf<String>()
    private val chat = object : ChatDataSource {
        override suspend fun login(chatLogin: String, pushToken: String?) = StateData.Success(Unit).also { chatLogins += chatLogin }
        override suspend fun logout() = StateData.Success(Unit)
        override suspend fun registerPushToken(pushToken: String) = TODO()
        override fun getListenIncomingChatMessage() = TODO()
        override fun getChatMessages(chatRoomId: String) = TODO()
        override suspend fun sendChatMessage(chatRoomId: String, payload: com.elveren.thea.common.chat.MessagePayload) = TODO()
        override suspend fun markMessagesAsRead(chatRoomId: String) = TODO()
        override fun getConsultationChatRooms(groupIds: List<String>) = TODO()
    }

    val preferences = DefaultPreferencesDataSource(PreferenceDataStoreFactory.create { File(dir, "prefs.preferences_pb") })
    val sessionManager = SessionManagerImpl(preferences)
    val signedIn = NetworkModule.provideSignedInMutableStateFlow(sessionManager)
    private val nonAuthRetrofit = NetworkModule.provideRetrofit(NetworkModule.provideApiBaseUrl())
    val authRepository = AuthRepositoryImpl(RetrofitAuthDataSource(nonAuthRetrofit), preferences, sessionManager)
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

    fun loginToChat() = LoginToChatUseCase(accountRepository, io)

    suspend fun login(email: String, password: String) =
        LoginUseCase(authRepository, loginToChat(), signedIn, sessionManager, io)(Credentials(email, password))

    fun close() {
        backend.stop()
        scope.cancel()
        System.clearProperty("thea.apiBaseUrl")
    }

    companion object {
        const val DOCTOR_ID = "doctor-awa-kone"
        const val DOCTOR_EMAIL = "awa.kone@clinic-app.example"
        const val DOCTOR_PASSWORD = "Docteur#1"
        const val PATIENT_EMAIL = "marie.yao@clinic-app.example"
        const val PATIENT_PASSWORD = "Patient#1"
    }
}
