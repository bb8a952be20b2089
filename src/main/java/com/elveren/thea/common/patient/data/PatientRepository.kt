/*
 * Declares the patient account operations: registering with sign-up credentials and activating an
 * account by key.
 */
package com.elveren.thea.common.patient.data

import com.elveren.thea.common.account.LoginResponse
import com.elveren.thea.common.patient.SignUpCredentials

interface PatientRepository {
    suspend fun signUp(credentials: SignUpCredentials)
    suspend fun activateAccount(activationKey: String): LoginResponse
}
