/*
 * Cleanup returned from a DisposableEffect: when the effect is disposed, it detaches the lifecycle
 * observer from the owner and stops the view model's payment verification.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ConsultationRequestDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val viewModel: ConsultationRequestViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        viewModel.stopPaymentVerification()
    }
}
