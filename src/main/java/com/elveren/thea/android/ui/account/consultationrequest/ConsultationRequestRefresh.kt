/*
 * A refresh action that asks the view model to load doctor basic info again.
 */
package com.elveren.thea.android.ui.account.consultationrequest

class ConsultationRequestRefresh(
    private val viewModel: ConsultationRequestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getDoctorBasicInfo()
    }
}
