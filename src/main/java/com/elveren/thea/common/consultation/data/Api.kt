/*
 * Declares the Retrofit HTTP endpoints for consultations, their summaries and the question
 * details. Each method is a suspend call: its path template is filled from the @Path argument, any
 * JSON body comes from the @Body argument, and the decoded response body is returned. The summary
 * create and update calls take the consultation id separately for the path, so the id inside the
 * Summary body does not choose the URL.
 */
package com.elveren.thea.common.consultation.data

import com.elveren.thea.common.StateData
import com.elveren.thea.common.consultation.BasicConsultation
import com.elveren.thea.common.consultation.ConsultationBaseInfo
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.Summary
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface Api {
    @GET("consultations/patient/running")
    suspend fun getActivePatientConsultations(): List<ConsultationBaseInfo>

    @GET("consultations")
    suspend fun getConsultations(): List<ConsultationBaseInfo>

    /**
     * Unlike the other getters, this one returns the response already wrapped in StateData.
     */
    @GET("consultations/basic/{doctorId}")
    suspend fun getBasicConsultation(@Path("doctorId") doctorId: String): StateData<BasicConsultation>

    @POST("consultations/request")
    suspend fun requestNewConsultation(@Body request: ConsultationRequest): BasicConsultation

    @GET("consultations/check/{paymentId}")
    suspend fun verifyPayment(@Path("paymentId") paymentId: String): BasicConsultation

    @GET("consultations/{consultationId}")
    suspend fun getConsultation(@Path("consultationId") consultationId: String): ConsultationBaseInfo

    @GET("consultations/{consultationId}/summary")
    suspend fun getConsultationSummary(@Path("consultationId") consultationId: String): Summary

    @POST("consultations/{consultationId}/summary")
    suspend fun createConsultationSummary(
        @Path("consultationId") consultationId: String, @Body summary: Summary
    ): Summary

    @PUT("consultations/{consultationId}/summary")
    suspend fun updateConsultationSummary(
        @Path("consultationId") consultationId: String, @Body summary: Summary
    ): Summary

    /**
     * The call returns no body, so a caller learns of success only because the call completes
     * without throwing.
     */
    @PUT("consultations/{consultationId}/accept")
    suspend fun acceptConsultation(@Path("consultationId") consultationId: String)

    @PUT("consultations/{consultationId}/close")
    suspend fun closeConsultation(@Path("consultationId") consultationId: String)

    @GET("consultations/questions/details")
    suspend fun getQuestionsWithDetails(): List<QuestionWithDetails>
}
