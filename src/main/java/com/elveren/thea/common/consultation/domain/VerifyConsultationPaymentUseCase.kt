/*
 * Verifies payment for a consultation named by a String through
 * ConsultationRepository.verifyPayment and returns the resulting BasicConsultation, passing the
 * dispatcher to the UseCase base class.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.data.ConsultationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class VerifyConsultationPaymentUseCase @Inject constructor(
    private val consultationRepository: ConsultationRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, BasicConsultation>(ioDispatcher) {
    override suspend fun execute(parameter: String): BasicConsultation {
        // Nothing is checked or caught here, so errors from verifyPayment leave execute unchanged.
        return consultationRepository.verifyPayment(parameter)
    }
}
