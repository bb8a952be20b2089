/*
 * A back action for the failed-payment screen that pops one entry off the navigator's back stack.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class PaymentFailedBack(
    private val navigator: DestinationsNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
