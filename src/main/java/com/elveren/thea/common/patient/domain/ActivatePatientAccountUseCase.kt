/*
 * Activates a patient account by key, logs into chat with the returned chatLogin, and only
 * afterwards marks the shared signed-in state as SIGNED_IN.
 */
package com.elveren.thea.common.patient.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.successOrThrow
import com.elveren.thea.common.account.domain.LoginToChatUseCase
import com.elveren.thea.common.patient.data.PatientRepository
import com.elveren.thea.common.security.SignedInState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class ActivatePatientAccountUseCase @Inject constructor(
    private val patientRepository: PatientRepository,
    private val loginToChatUseCase: LoginToChatUseCase,
    private val signedIn: MutableStateFlow<SignedInState>,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, Unit>(ioDispatcher) {

    override suspend fun execute(parameter: String) {
        val chatLogin = patientRepository.activateAccount(parameter).chatLogin
        loginToChatUseCase(chatLogin).successOrThrow()
        // Reached only when both preceding calls return without throwing, so a failed activation
        // or chat login leaves the signed-in state unchanged.
        signedIn.value = SignedInState.SIGNED_IN
    }
}
