/*
 * Starts PaymentActivity from the given context, passing the doctor's price and the payment id of
 * an initiated consultation.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import android.content.Context
import android.content.Intent

import com.elveren.thea.android.ui.payment.PaymentActivity
import com.elveren.thea.common.doctor.DoctorBasicInfo

class PaymentClick(
    private val context: Context,
    private val doctorBasicInfo: DoctorBasicInfo,
    private val consultationState: ConsultationState,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            /* packageContext = */
            context,
            /* cls = */
            PaymentActivity::class.java,
        )
        // The extras are keyed "amount" and "transaction_id"; PaymentActivity has to read the same
        // keys.
        intent.putExtra("amount", doctorBasicInfo.pricing)
        // The cast requires an Initiated state, and ConsultationRequestStateItem builds this
        // handler only in that branch.
        intent.putExtra("transaction_id", (consultationState as ConsultationState.Initiated).paymentId)
        context.startActivity(intent)
    }
}
