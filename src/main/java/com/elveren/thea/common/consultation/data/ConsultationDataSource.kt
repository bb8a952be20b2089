/*
 * Describes where consultation data comes from, with one call per Api endpoint under the same
 * names. Two signatures differ from Api. requestNewConsultation takes only a doctorId instead of a
 * ConsultationRequest. The summary create and update calls take only the Summary, with no separate
 * path id. An implementation therefore has to build the request object and supply the path id
 * itself.
 */
package com.elveren.thea.common.consultation.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.ConsultationBaseInfo
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.Summary

interface ConsultationDataSource {
    suspend fun getConsultations(): List<ConsultationBaseInfo>

    suspend fun getConsultation(consultationId: String): ConsultationBaseInfo

    suspend fun getActivePatientConsultations(): List<ConsultationBaseInfo>

    suspend fun getBasicConsultation(doctorId: String): StateData<BasicConsultation>

    suspend fun requestNewConsultation(doctorId: String): BasicConsultation

    suspend fun verifyPayment(paymentId: String): BasicConsultation

    suspend fun getConsultationSummary(consultationId: String): Summary

    suspend fun createConsultationSummary(summary: Summary): Summary

    suspend fun updateConsultationSummary(summary: Summary): Summary

    suspend fun acceptConsultation(consultationId: String)

    suspend fun closeConsultation(consultationId: String)

    suspend fun getQuestionsWithDetails(): List<QuestionWithDetails>
}
