/*
 * Builds PaymentModeViewModel objects for Dagger. The constructor stores a SavedStateHandle
 * provider, and each get call pulls a handle from it and passes it to newInstance, which calls the
 * view model's constructor.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentModeViewModel_Factory implements Factory<PaymentModeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PaymentModeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Nothing is cached here: every call asks the provider again and returns a new view model.
   */
  @Override
  public PaymentModeViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static PaymentModeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PaymentModeViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Lets code that already holds a handle build the view model without going through a provider.
   */
  public static PaymentModeViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PaymentModeViewModel(savedStateHandle);
  }
}
