package com.elveren.thea.common.di

import com.elveren.thea.common.network.StateDataAdapterFactory
import com.elveren.thea.common.security.JwtAuthenticator
import com.elveren.thea.common.security.SessionManager
import com.elveren.thea.common.security.SignedInState
import com.elveren.thea.common.security.interceptors.AuthorizationInterceptor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Module for returning shared objects that are related to network events
 */
@Module
object NetworkModule {

    /**
     * Creates a logging interceptor for the networking client
     */
    private fun getLoggingInterceptor() = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }

    private fun getRetrofit(apiBaseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(StateDataAdapterFactory.create())
            .build()
    }

    /**
     * This Retrofit has no qualifier, so any plain Retrofit injection gets the authenticated
     * client.
     */
    @Provides
    fun provideAuthRetrofit(
        apiBaseUrl: String,
        jwtAuthenticator: JwtAuthenticator,
        authorizationInterceptor: AuthorizationInterceptor
    ): Retrofit {
        // The network interceptor sees the final request after redirects. The authenticator runs
        // on 401 responses and may retry with new credentials.
        return getRetrofit(
            apiBaseUrl = apiBaseUrl,
            client = OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .addNetworkInterceptor(authorizationInterceptor)
                .authenticator(jwtAuthenticator)
                .build()
        )
    }

    /**
     * Only logging is added here, with no auth header and no retry, for calls made before a
     * session exists.
     */
    @NonAuthRetrofit
    @Provides
    fun provideRetrofit(apiBaseUrl: String): Retrofit {
        return getRetrofit(
            apiBaseUrl = apiBaseUrl,
            client = OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .build()
        )
    }

    /**
     * Provides a singleton MutableStateFlow that indicates the state of the current sign in state of the user
     * (i.e. if they are currently logged in or not)
     */
    @Singleton
    @Provides
    fun provideSignedInMutableStateFlow(sessionManager: SessionManager): MutableStateFlow<SignedInState> {
        // runBlocking reads the stored session once, when the singleton is first created, so the
        // initial state is known synchronously.
        return MutableStateFlow(
            runBlocking {
                if (sessionManager.isSet()) {
                    SignedInState.SIGNED_IN
                } else {
                    SignedInState.SIGNED_OUT
                }
            }
        )
    }

    /**
     * Provides a singleton Flow that will emit an event once the user signs out from the application
     */
    @Singleton
    @Provides
    fun provideSignOutSignal(signedInState: MutableStateFlow<SignedInState>): Flow<Unit> {
        // StateFlow replays its current value. drop(1) skips that value, so only later transitions
        // emit. Equal consecutive values are conflated, so setting SIGNED_OUT twice emits once.
        return signedInState
            .drop(1)
            .filter { it == SignedInState.SIGNED_OUT }
            .map { }
    }

    /**
     * The system property thea.apiBaseUrl points the app at another server (tests, the launcher).
     */
    @Provides
    fun provideApiBaseUrl(): String = System.getProperty("thea.apiBaseUrl", "https://api.clinic-app.example/v1/")
}
