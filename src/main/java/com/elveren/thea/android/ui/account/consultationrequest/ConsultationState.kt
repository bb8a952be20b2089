/*
 * States of a consultation request. Fixed stages are shared singletons, and the other stages carry
 * a payment id, the resulting consultation, a consultation id, or a failure message.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import androidx.annotation.StringRes
import com.elveren.thea.common.consultation.BasicConsultation

sealed class ConsultationState {
    object Pending : ConsultationState()
    object NotFound : ConsultationState()
    data class Initiated(val paymentId : String) : ConsultationState()
    object Verifying : ConsultationState()
    data class Success(val basicConsultation: BasicConsultation) : ConsultationState()
    data class SuccessPaymentFree(val consultationId : String) : ConsultationState()
    data class PaymentFailed(val error : String) : ConsultationState()
    object Unexpected : ConsultationState()
    /**
     * Holds a string resource id, not text, so the message is looked up in resources when it is
     * shown.
     */
    data class Error(@StringRes val errorResId : Int) : ConsultationState()
}
