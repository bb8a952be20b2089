/*
 * Answers an HTTP authentication challenge by refreshing the token and retrying the request with
 * the new one. If the refresh fails, the app is marked signed out and no retry is made. A refresh
 * rejected as UnAuthorized also wipes the stored tokens.
 */
package com.elveren.thea.common.security

import android.util.Log
import com.elveren.thea.common.account.data.AuthRepository
import com.elveren.thea.common.network.UnAuthorized
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class JwtAuthenticator @Inject constructor(
    private val authRepository: AuthRepository,
    private val signedIn: MutableStateFlow<SignedInState>,
    private val sessionManager: SessionManager
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // OkHttp calls authenticate synchronously, so the thread blocks until the suspend refresh
        // finishes.
        return runBlocking {
            try {
                val loginResponse = authRepository.refreshToken()
                // OkHttp sends this rebuilt request in place of the one that was rejected.
                response.request.newBuilder()
                    .header(
                        AUTHORIZATION,
                        loginResponse.authToken
                    )
                    .build()
            } catch (t: Throwable) {
                // A rejected refresh token invalidates the stored session
                if (t is UnAuthorized) {
                    sessionManager.clear()
                }
                Log.d("NEW TAG - Interceptor", "Logging out")
                // Any failure signs the user out, including ones that left the tokens in place.
                signedIn.value = SignedInState.SIGNED_OUT
                // Null tells OkHttp to stop retrying and return the failing response.
                null
            }
        }
    }

}
