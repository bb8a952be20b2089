/*
 * Creates CodeVerificationViewModel objects from an ActivatePatientAccountUseCase and a
 * SavedStateHandle. Both providers are stored at construction. Each get resolves them in that
 * order and builds a fresh view model through newInstance, so repeated calls never return the same
 * instance. No caching or null check is done here.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.SavedStateHandle;

import com.elveren.thea.common.patient.domain.ActivatePatientAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeVerificationViewModel_Factory implements Factory<CodeVerificationViewModel> {
  private final Provider<ActivatePatientAccountUseCase> activatePatientAccountUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CodeVerificationViewModel_Factory(
      Provider<ActivatePatientAccountUseCase> activatePatientAccountUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.activatePatientAccountUseCaseProvider = activatePatientAccountUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CodeVerificationViewModel get() {
    // The use case is resolved first, then the saved state handle, matching the constructor's
    // order.
    return newInstance(activatePatientAccountUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static CodeVerificationViewModel_Factory create(
      Provider<ActivatePatientAccountUseCase> activatePatientAccountUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CodeVerificationViewModel_Factory(activatePatientAccountUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Static route for building the view model when both dependencies are already in hand.
   */
  public static CodeVerificationViewModel newInstance(
      ActivatePatientAccountUseCase activatePatientAccountUseCase, SavedStateHandle savedStateHandle) {
    return new CodeVerificationViewModel(activatePatientAccountUseCase, savedStateHandle);
  }
}
