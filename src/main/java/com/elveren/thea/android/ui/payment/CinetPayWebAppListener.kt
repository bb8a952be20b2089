/*
 * Bridges the payment page's JavaScript callbacks to a PaymentListener and passes each response or
 * error string through unchanged.
 */
package com.elveren.thea.android.ui.payment

import android.content.Context
import android.webkit.JavascriptInterface

import com.cinetpay.androidsdk.CinetPayWebAppInterface

class CinetPayWebAppListener(
    private val listener: PaymentListener,
    context: Context,
    apikey: String,
    siteId: String,
    transactionId: String,
    amount: Int,
    currency: String,
    description: String,
) : CinetPayWebAppInterface(context, apikey, siteId, transactionId, amount, currency, description) {

    @JavascriptInterface
    override fun onResponse(response: String) = listener.onResponse(response)

    @JavascriptInterface
    override fun onError(response: String) = listener.onError(response)
}
