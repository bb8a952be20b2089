/*
 * Walks one consultation through its states over a BackendApp. The patient requests it, and the
 * payment check reports CREATED, then PENDING_ACCEPTANCE once app.backend marks the payment paid,
 * or CANCELLED once it is marked failed. After the doctor logs into the same app, the consultation
 * is accepted, closed, and its summary is created and updated. Each step is checked by reading the
 * consultation or summary back.
 */
package com.elveren.thea.common.consultation

import com.elveren.thea.common.BackendApp
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_ID
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.elveren.thea.common.consultation.domain.AcceptConsultationsUseCase
import com.elveren.thea.common.consultation.domain.CloseConsultationUseCase
import com.elveren.thea.common.consultation.domain.CreateConsultationSummaryUseCase
import com.elveren.thea.common.consultation.domain.GetBasicConsultationUseCase
import com.elveren.thea.common.consultation.domain.GetConsultationSummaryUseCase
import com.elveren.thea.common.consultation.domain.GetConsultationUseCase
import com.elveren.thea.common.consultation.domain.RequestConsultationUseCase
import com.elveren.thea.common.consultation.domain.UpdateConsultationSummaryUseCase
import com.elveren.thea.common.consultation.domain.VerifyConsultationPaymentUseCase
import com.elveren.thea.common.data
import com.elveren.thea.common.isError
import com.elveren.thea.common.successOrThrow
import kotlinx.coroutines.flow.last
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A consultation from request to summary through the common layer, against the backend stand-in;
 * only the test marks a payment paid or failed.
 */
@RunWith(RobolectricTestRunner::class)
// Plain HTTP only; Conscrypt's set-up fails once a plain JVM test in the same run has touched android.os.Build
class ConsultationJobsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app by lazy { BackendApp(folder.root) }
    /**
     * A getter rather than a stored value: it reads app only when used, so building the test
     * instance does not force the lazy app before the folder rule has run.
     */
    private val repository get() = app.consultationRepository

    @After
    fun stop() = app.close()

    /**
     * Null while the patient has no consultation with the doctor.
     */
    private suspend fun basicConsultation() = GetBasicConsultationUseCase(repository, app.io)(DOCTOR_ID).successOrThrow()

    private suspend fun request(): BasicConsultation {
        app.login(PATIENT_EMAIL, PATIENT_PASSWORD).successOrThrow()
        // Guards that each test starts with no consultation with the doctor.
        assertNull(basicConsultation())
        return RequestConsultationUseCase(repository, app.io)(DOCTOR_ID).successOrThrow()
    }

    /**
     * Returns the StateData unchecked, so each caller calls successOrThrow itself.
     */
    private suspend fun verify(paymentId: String) = VerifyConsultationPaymentUseCase(repository, app.io)(paymentId)

    @Test
    fun requestedPaidAcceptedClosedThenSummarised() = app.blocking {
        val consultation = request()
        val id = consultation.consultationId
        // Before any payment, the check reports the consultation as CREATED.
        assertEquals(ConsultationStatus.CREATED, verify(consultation.paymentId).successOrThrow().status)

        app.backend.markPayment(consultation.paymentId, paid = true)
        assertEquals(ConsultationStatus.PENDING_ACCEPTANCE, verify(consultation.paymentId).successOrThrow().status)
        assertEquals(id, basicConsultation()?.consultationId)
        // last() collects until the flow completes, so this relies on the flow finishing; single()
        // requires exactly one active consultation.
        val running = repository.getActivePatientConsultations().last().data!!.single()
        assertEquals(PATIENT_ID, running.patientChatId)

        app.login(DOCTOR_EMAIL, DOCTOR_PASSWORD).successOrThrow()
        AcceptConsultationsUseCase(repository, app.io)(id).successOrThrow()
        assertEquals(ConsultationStatus.IN_PROGRESS, GetConsultationUseCase(repository, app.io)(id).successOrThrow().status)
        CloseConsultationUseCase(repository, app.io)(id).successOrThrow()
        assertTrue(GetConsultationUseCase(repository, app.io)(id).successOrThrow().isClosed)

        val getSummary = GetConsultationSummaryUseCase(repository, app.io)
        // No summary exists yet for the closed consultation, so the read fails.
        assertTrue(getSummary(id).isError)
        val answers = listOf(QuestionResult("q-reason", listOf("a-fever")))
        val created = CreateConsultationSummaryUseCase(repository, app.io)(Summary(id, 2, false, answers)).successOrThrow()
        assertEquals(created, getSummary(id).successOrThrow())
        // Only daysOfPain changes, to 4; the read-back must equal the created summary with that
        // one field replaced.
        UpdateConsultationSummaryUseCase(repository, app.io)(created.copy(daysOfPain = 4)).successOrThrow()
        assertEquals(created.copy(daysOfPain = 4), getSummary(id).successOrThrow())
    }

    @Test
    fun aFailedPaymentCancelsTheConsultation() = app.blocking {
        val consultation = request()
        app.backend.markPayment(consultation.paymentId, paid = false)
        // A failed payment moves the consultation to CANCELLED instead of PENDING_ACCEPTANCE.
        assertEquals(ConsultationStatus.CANCELLED, verify(consultation.paymentId).successOrThrow().status)
    }
}
