/*
 * Gives callers consultation data in two styles. List queries return Flows of StateData-wrapped
 * lists, which callers collect over time. Single lookups and actions are plain suspend calls that
 * return their result directly.
 */
package com.elveren.thea.common.consultation.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.Summary
import kotlinx.coroutines.flow.Flow

interface ConsultationRepository {
    fun getActivePatientConsultations(): Flow<StateData<List<ConsultationInfo>>>

    /**
     * Returns ConsultationInfo where the data source returns ConsultationBaseInfo, so an
     * implementation must convert between the two.
     */
    suspend fun getConsultation(consultationId: String): ConsultationInfo

    /**
     * Nullable, unlike the data source, which returns the StateData wrapper instead.
     */
    suspend fun getBasicConsultation(doctorId: String): BasicConsultation?

    fun getConsultations(): Flow<StateData<List<ConsultationInfo>>>

    suspend fun requestNewConsultation(doctorId: String): BasicConsultation

    suspend fun verifyPayment(paymentId: String): BasicConsultation

    suspend fun getConsultationSummary(consultationId: String): Summary

    suspend fun createConsultationSummary(summary: Summary): Summary

    suspend fun updateConsultationSummary(summary: Summary): Summary

    suspend fun acceptConsultation(consultationId: String)

    suspend fun closeConsultation(consultationId: String)

    fun getQuestionsWithDetails(): Flow<StateData<List<QuestionWithDetails>>>
}
