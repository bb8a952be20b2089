/*
 * Adapts ConsultationDataSource to the ConsultationRepository interface, mostly by forwarding each
 * suspend call unchanged. Reads that return consultations wrap each ConsultationBaseInfo in a
 * ConsultationInfo through buildConsultation. The three list methods return cold flows that emit
 * Pending, then exactly one Success or Error, and call the data source again on every collection.
 * The suspend methods catch nothing here. getBasicConsultation unwraps its result with successOr,
 * using null as the fallback.
 */
package com.elveren.thea.common.consultation.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.ConsultationBaseInfo
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.Summary
import com.elveren.thea.common.successOr
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class ConsultationRepositoryImpl @Inject constructor(
    private val consultationDataSource: ConsultationDataSource
) : ConsultationRepository {

    override suspend fun getBasicConsultation(doctorId: String): BasicConsultation? =
        consultationDataSource.getBasicConsultation(doctorId).successOr(null)


    /**
     * Unlike the list flows, this call is not wrapped in try, so any exception from the data
     * source reaches the caller.
     */
    override suspend fun getConsultation(consultationId: String): ConsultationInfo =
        buildConsultation(consultationDataSource.getConsultation(consultationId))

    override suspend fun requestNewConsultation(doctorId: String): BasicConsultation =
        consultationDataSource.requestNewConsultation(doctorId)

    override suspend fun verifyPayment(paymentId: String): BasicConsultation =
        consultationDataSource.verifyPayment(paymentId)

    override suspend fun acceptConsultation(consultationId: String) =
        consultationDataSource.acceptConsultation(consultationId)

    override suspend fun closeConsultation(consultationId: String) =
        consultationDataSource.closeConsultation(consultationId)


    override suspend fun createConsultationSummary(summary: Summary): Summary =
        consultationDataSource.createConsultationSummary(summary)

    override suspend fun updateConsultationSummary(summary: Summary): Summary =
        consultationDataSource.updateConsultationSummary(summary)

    override suspend fun getConsultationSummary(consultationId: String): Summary =
        consultationDataSource.getConsultationSummary(consultationId)

    override fun getConsultations(): Flow<StateData<List<ConsultationInfo>>> = flow {
        // Pending is emitted before the data-source call, so collectors always receive it first,
        // even when the call then fails.
        emit(StateData.Pending)
        try {
            // The mapping sits inside try, so an exception from either the data source or
            // buildConsultation becomes an Error emission instead of being thrown to the
            // collector.
            val consultations =
                consultationDataSource.getConsultations().map { buildConsultation(it) }
            emit(StateData.Success(consultations))
        } catch (exception: Throwable) {
            emit(StateData.Error(exception))
        }
    }

    override fun getActivePatientConsultations(): Flow<StateData<List<ConsultationInfo>>> = flow {
        emit(StateData.Pending)
        try {
            val consultations =
                consultationDataSource.getActivePatientConsultations().map { buildConsultation(it) }
            emit(StateData.Success(consultations))
        } catch (exception: Throwable) {
            emit(StateData.Error(exception))
        }
    }

    override fun getQuestionsWithDetails(): Flow<StateData<List<QuestionWithDetails>>> = flow {
        emit(StateData.Pending)
        try {
            // A throw from getQuestionsWithDetails skips the Success emit, so a collection yields
            // Pending followed by Error.
            emit(StateData.Success(consultationDataSource.getQuestionsWithDetails()))
        } catch (e: Throwable) {
            emit(StateData.Error(e))
        }
    }

    /**
     * This only wraps the base info. getConsultation and both consultation list flows share it.
     */
    private fun buildConsultation(consultationBaseInfo: ConsultationBaseInfo): ConsultationInfo {
        return ConsultationInfo(consultationBaseInfo)
    }
}
