/*
 * Hosts a payment web page in a WebView and layers native Compose controls above and below it.
 * onCreate reads the transaction id and amount from the launching Intent and builds a
 * CinetPayWebAppListener from them and the build-time credentials. It then exposes that listener
 * to the page's JavaScript and draws the surrounding UI. Results reach the view model through
 * onResponse and onError, whose error state toggles between the error view and the WebView.
 */
package com.elveren.thea.android.ui.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elveren.thea.android.BuildConfig
import com.elveren.thea.android.R
import com.elveren.thea.android.databinding.ActivityPaymentBinding
import com.elveren.thea.android.ui.components.ContactUsButton
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaCinetPayAppBar
import com.elveren.thea.android.ui.theme.TheaTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity(), PaymentListener {

    private lateinit var binding: ActivityPaymentBinding
    val viewModel: PaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate so the layout and paymentView getters,
        // which read the lateinit binding, will not throw if the superclass reads them during its
        // own onCreate.
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        val channels = "MOBILE_MONEY,WALLET"
        // The !! throws a NullPointerException if the caller omits "transaction_id". A missing
        // "amount" falls back to 0 instead.
        val transactionId = intent.getStringExtra("transaction_id")!!
        val amount = intent.getIntExtra("amount", 0)
        val cinetPayWebAppListener = CinetPayWebAppListener(
            this,
            this,
            BuildConfig.CINETPAY_API_KEY,
            BuildConfig.CINETPAY_SITE_ID,
            transactionId,
            amount,
            "XAF",
            "Consultation"
        ).setChannels(channels)

        // The listener is exposed to page JavaScript under the global name "Android". The page can
        // reach it only once this call has run.
        mWebView.addJavascriptInterface(cinetPayWebAppListener, "Android")
        initViews()
    }

    override val layout: View
        get() = binding.root

    override val paymentView: WebView
        get() = binding.paymentWebview

    private fun initViews() {
        val composeViewTop = findViewById<ComposeView>(R.id.compose_view_top)
        composeViewTop.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeViewTop.setContent {
            TheaTheme {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TheaCinetPayAppBar(
                        backClick = { finish() },
                    )
                    // The prompt to pick a payment mode shows only while hasResponse is null. The
                    // bottom "continue" button uses the opposite check, so exactly one of the two
                    // appears.
                    if (viewModel.hasResponse == null)
                        Text(
                            text = stringResource(id = R.string.choose_payment_mode),
                            modifier = Modifier.padding(16.dp),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                }
            }
        }

        val composeViewBottom = findViewById<ComposeView>(R.id.compose_view_bottom)
        composeViewBottom.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeViewBottom.setContent {
            TheaTheme {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    if (viewModel.hasResponse != null) TheaButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Continuez sur thea",
                        fontSize = 16.sp
                    ) { finish() }
                    // The contact button is shown in every state, including after a response or an
                    // error.
                    ContactUsButton(onClick = ::openMailApp)
                }
            }
        }

        // Show the error view instead of the payment page while an error is present
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED. It restarts
            // collection on return, so the latest error state is applied again after the activity
            // comes back to the foreground.
            viewModel.error
                .flowWithLifecycle(lifecycle)
                .collect {
                    if (it != null) {
                        binding.paymentError.visibility = View.VISIBLE
                        binding.paymentWebview.visibility = View.GONE
                    } else {
                        binding.paymentError.visibility = View.GONE
                        binding.paymentWebview.visibility = View.VISIBLE
                    }
                }
        }
    }

    private fun openMailApp() {
        val mailto = "mailto:info@support.example" +
                "?subject=Demande d'information"
        // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle email addresses.
        // The subject comes from the query part of the Uri.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse(mailto)

        try {
            startActivity(emailIntent)
        } catch (e: Exception) {
            // If no app can handle the intent, startActivity throws. The exception's message is
            // shown in a toast instead of crashing.
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onBackPressed() {
        // Finishing directly skips the default back handling, so back never steps through the
        // WebView's page history.
        finish()
    }

    override fun onResponse(response: String) {
        // Forwards the raw response string unchanged. Any parsing and state change happen in the
        // view model.
        viewModel.onResponse(response)
    }

    override fun onError(error: String) {
        viewModel.onError(error)
    }
}
