/*
 * A contact-us handler for the failed-payment screen that forwards the tap to
 * MainActions.onContactUsClick.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import com.elveren.thea.android.ui.main.MainActions

class PaymentFailedContactUsClick(
    private val actions: MainActions,
) : () -> Unit {
    override fun invoke() {
        actions.onContactUsClick()
    }
}
