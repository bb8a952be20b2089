/*
 * Stand-in for CinetPay's Android SDK JavaScript bridge (com.cinetpay.androidsdk), which is not
 * served: it holds the payment's details, writes the local page that AbsCinetPayActivity shows, and
 * receives the page's answers in onResponse/onError. The page's only answer is that the payment is
 * not completed (or, when a required field is missing, MINIMUM_REQUIRED_FIELDS); nothing here can
 * mark a payment paid.
 */
package com.cinetpay.androidsdk

import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface
import org.json.JSONObject

open class CinetPayWebAppInterface(
    context: Context,
    private val apikey: String,
    private val siteId: String,
    private val transactionId: String,
    private val amount: Int,
    private val currency: String,
    private val description: String,
) {
    private var channels = "ALL"

    init {
        (context as? AbsCinetPayActivity)?.payment = this
    }

    fun setChannels(channels: String): CinetPayWebAppInterface = apply { this.channels = channels }

    @JavascriptInterface
    open fun onResponse(response: String) {
    }

    @JavascriptInterface
    open fun onError(response: String) {
    }

    /** The payment page; its button reports the payment as not completed. */
    internal fun page(): String {
        val complete = listOf(apikey, siteId, transactionId, currency).none { it.isBlank() } && amount > 0
        val answer = JSONObject()
            .put("code", if (complete) "PAYMENT_NOT_COMPLETED" else "MINIMUM_REQUIRED_FIELDS")
            .put("status", if (complete) "PENDING" else "REFUSED")
            .put("transaction_id", transactionId)
            .put("amount", amount)
        val html = TextUtils::htmlEncode
        return """<html><body>
            |<h3>${html(description)} : $amount ${html(currency)}</h3>
            |<p>Transaction ${html(transactionId)}</p>
            |<p>${html(channels)}</p>
            |<p>Aucun montant n'est prélevé ici : le paiement reste non effectué.</p>
            |<button onclick='Android.onResponse(${html(JSONObject.quote(answer.toString()))})'>Payer</button>
            |</body></html>""".trimMargin()
    }
}
