/*
 * Supplies PaymentViewModel to Dagger. The view model takes no dependencies, so one shared factory
 * object serves every caller, and each get call builds a fresh view model.
 */
package com.elveren.thea.android.ui.payment;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  @Override
  public PaymentViewModel get() {
    return newInstance();
  }

  public static PaymentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentViewModel newInstance() {
    return new PaymentViewModel();
  }

  // Holds the shared factory, which the JVM creates lazily on the first create call.
  private static final class InstanceHolder {
    private static final PaymentViewModel_Factory INSTANCE = new PaymentViewModel_Factory();
  }
}
