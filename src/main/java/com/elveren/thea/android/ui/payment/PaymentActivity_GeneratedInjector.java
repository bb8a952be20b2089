/*
 * Declares the hook through which Hilt fills PaymentActivity's injected members.
 */
package com.elveren.thea.android.ui.payment;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}
