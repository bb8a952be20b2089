/*
 * Adds the stored auth token as the AUTHORIZATION header on every outgoing OkHttp request. It
 * reads only the first value of the preferences token flow, and leaves the request unchanged when
 * the token is null or reading throws.
 */
package com.elveren.thea.common.security.interceptors

import android.util.Log
import com.elveren.thea.common.prefs.PreferencesDataSource
import com.elveren.thea.common.security.AUTHORIZATION
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor @Inject constructor(
  private val preferencesDataSource: PreferencesDataSource
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // Blocks the calling OkHttp thread until the token is read, because intercept must return
        // a Response synchronously.
        runBlocking {
            try { preferencesDataSource.authToken.first()?.let { token ->
                requestBuilder.header(AUTHORIZATION, token)
            } } catch (e: Exception) {
                Log.d("Auth Interceptor", "Something went wrong $e")
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
