/*
 * Abstracts the remote source for patient sign-up and activation, with activation returning a
 * LoginResponse.
 */
package com.elveren.thea.common.patient.data

import com.elveren.thea.common.account.LoginResponse
import com.elveren.thea.common.patient.SignUpCredentials

interface SignUpDataSource {
    suspend fun signUp(credentials: SignUpCredentials)
    suspend fun activateAccount(activationKey: String): LoginResponse
}
