/*
 * Implements the consultation data source by forwarding each call to an Api client that Retrofit
 * generates once from the injected instance. Every method is a thin suspend pass-through: results
 * and thrown errors come straight from the HTTP layer, with no mapping, retry or caching here. The
 * summary create and update calls take the consultation id from the summary itself and pass it
 * alongside the whole summary.
 */
package com.elveren.thea.common.consultation.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.ConsultationBaseInfo
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.Summary
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.create

@Singleton
class RetrofitConsultationDataSource @Inject constructor(
    retrofit: Retrofit
) : ConsultationDataSource {

    /**
     * Built once per instance, and with the class a singleton this one generated client serves
     * every caller.
     */
    private val api = retrofit.create<Api>()

    /**
     * Returns the Api's StateData unchanged, unlike the other methods, which return bare models.
     */
    override suspend fun getBasicConsultation(doctorId: String): StateData<BasicConsultation> {
        return api.getBasicConsultation(doctorId = doctorId)
    }

    override suspend fun getConsultation(consultationId: String): ConsultationBaseInfo {
        return api.getConsultation(consultationId)
    }

    override suspend fun requestNewConsultation(doctorId: String): BasicConsultation {
        // The doctor id is wrapped in a ConsultationRequest object rather than passed as a plain
        // string.
        return api.requestNewConsultation(
            ConsultationRequest(doctorId)
        )
    }

    override suspend fun verifyPayment(paymentId: String): BasicConsultation {
        return api.verifyPayment(paymentId)
    }

    override suspend fun acceptConsultation(consultationId: String) {
        // Any response is discarded, so only a thrown error tells the caller that the accept
        // failed.
        api.acceptConsultation(consultationId)
    }

    override suspend fun closeConsultation(consultationId: String) {
        // As with accept, nothing is returned, so failure shows only as an exception.
        api.closeConsultation(consultationId)
    }

    override suspend fun createConsultationSummary(summary: Summary): Summary {
        return api.createConsultationSummary(summary.consultationId, summary)
    }

    override suspend fun updateConsultationSummary(summary: Summary): Summary {
        return api.updateConsultationSummary(summary.consultationId, summary)
    }

    /**
     * A consultation with no summary yet fails the call, so callers must handle that failure.
     */
    override suspend fun getConsultationSummary(consultationId: String): Summary {
        return api.getConsultationSummary(consultationId)
    }

    override suspend fun getConsultations(): List<ConsultationBaseInfo> {
        return api.getConsultations()
    }

    override suspend fun getActivePatientConsultations(): List<ConsultationBaseInfo> {
        return api.getActivePatientConsultations()
    }

    override suspend fun getQuestionsWithDetails(): List<QuestionWithDetails> {
        return api.getQuestionsWithDetails()
    }
}
