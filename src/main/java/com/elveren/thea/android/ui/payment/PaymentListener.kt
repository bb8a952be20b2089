/*
 * Callback contract for raw payment response and error strings.
 */
package com.elveren.thea.android.ui.payment

interface PaymentListener {

    fun onResponse(response: String)

    fun onError(error: String)
}
