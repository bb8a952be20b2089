/*
 * Creates PaymentConfirmViewModel objects from a SavedStateHandle and a CurrentAuthUserUseCase.
 * Both providers are kept from construction. Each get resolves the handle first, then the use
 * case, and passes them through newInstance, producing a new view model per call with no caching
 * or null check.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.SavedStateHandle;

import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentConfirmViewModel_Factory implements Factory<PaymentConfirmViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  public PaymentConfirmViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
  }

  @Override
  public PaymentConfirmViewModel get() {
    // Unlike the other account view models, the saved state handle comes first here, matching this
    // constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), currentAuthUserUseCaseProvider.get());
  }

  public static PaymentConfirmViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider) {
    return new PaymentConfirmViewModel_Factory(savedStateHandleProvider, currentAuthUserUseCaseProvider);
  }

  public static PaymentConfirmViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentAuthUserUseCase currentAuthUserUseCase) {
    return new PaymentConfirmViewModel(savedStateHandle, currentAuthUserUseCase);
  }
}
