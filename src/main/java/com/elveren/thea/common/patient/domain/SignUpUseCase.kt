/*
 * Wraps patient sign-up as a UseCase that takes SignUpCredentials and produces no value, handing
 * the dispatcher to the UseCase base.
 */
package com.elveren.thea.common.patient.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.patient.SignUpCredentials
import com.elveren.thea.common.patient.data.PatientRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class SignUpUseCase @Inject internal constructor(
    private val patientRepository: PatientRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<SignUpCredentials, Unit>(ioDispatcher) {

    /**
     * Only delegates to the repository; unlike activation, it touches no session or signed-in
     * state.
     */
    override suspend fun execute(parameter: SignUpCredentials) {
        patientRepository.signUp(parameter)
    }
}
