/*
 * Provides the default Firestore instance and one shared OkHttpClient that logs traffic, adds
 * authorization through an interceptor and answers authentication challenges with a JWT
 * authenticator.
 */
package com.elveren.thea.android.di

import com.google.firebase.firestore.FirebaseFirestore
import com.elveren.thea.common.security.JwtAuthenticator
import com.elveren.thea.common.security.interceptors.AuthorizationInterceptor

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * This method is unscoped, but getInstance returns the same default Firestore instance on each
     * call.
     */
    @Provides
    fun provideFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    @Singleton
    @Provides
    fun provideOkHttpClient(
        authorizationInterceptor: AuthorizationInterceptor,
        jwtAuthenticator: JwtAuthenticator
    ): OkHttpClient {
        // Interceptors run in the order they are added, so logging sees each request before the
        // authorization interceptor changes it, and OkHttp consults the authenticator only after a
        // 401 response.
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .addInterceptor(authorizationInterceptor)
            .authenticator(jwtAuthenticator)
            .build()
    }
}
