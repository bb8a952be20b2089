/*
 * A back action that pops the top destination off the navigator's back stack when invoked.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class ConsultationRequestPopBack(
    private val navigator: DestinationsNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
