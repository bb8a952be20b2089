/*
 * Stand-in for CinetPay's Android SDK payment activity (com.cinetpay.androidsdk), which is not
 * served: a billing stand-in that takes no money. The subclass gives the layout and the web view;
 * once it has hung its CinetPayWebAppInterface on the view, a local page names the transaction and
 * can only answer that the payment is not completed. Whether a consultation is paid is decided by
 * the backend's payment check alone (in tests, the backend stand-in's markPayment).
 */
package com.cinetpay.androidsdk

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

abstract class AbsCinetPayActivity : AppCompatActivity() {

    protected lateinit var mWebView: WebView

    /** The payment interface built with this activity as its context, if any. */
    internal var payment: CinetPayWebAppInterface? = null

    abstract val layout: View

    abstract val paymentView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        mWebView = paymentView
        mWebView.settings.javaScriptEnabled = true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The subclass builds the interface after super.onCreate, so the page is loaded here.
        mWebView.loadDataWithBaseURL(null, payment?.page() ?: "", "text/html", "UTF-8", null)
    }
}
