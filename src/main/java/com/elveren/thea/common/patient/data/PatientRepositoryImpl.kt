/*
 * Implements the patient repository by delegating both calls to a SignUpDataSource; activation
 * also writes the returned auth and refresh tokens into the SessionManager before returning the
 * LoginResponse.
 */
package com.elveren.thea.common.patient.data

import com.elveren.thea.common.account.LoginResponse
import com.elveren.thea.common.patient.SignUpCredentials
import com.elveren.thea.common.security.SessionManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PatientRepositoryImpl @Inject constructor(
    private val signUpDataSource: SignUpDataSource,
    private val sessionManager: SessionManager
) : PatientRepository {

    /**
     * Passes the credentials straight through; nothing is stored locally on sign-up.
     */
    override suspend fun signUp(credentials: SignUpCredentials) {
        signUpDataSource.signUp(credentials)
    }

    override suspend fun activateAccount(activationKey: String): LoginResponse {
        // Store the tokens of the freshly activated account in the session
        return signUpDataSource.activateAccount(activationKey).also { response ->
            sessionManager.update(response.authToken, response.refreshToken)
        }
    }
}
