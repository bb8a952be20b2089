/*
 * Creates SignUpViewModel objects for Dagger from three providers: the sign-up use case, the
 * doctor basic-info use case and a SavedStateHandle. The constructor keeps the providers. The get
 * method asks each one for a value in that order and passes the values to newInstance.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.SavedStateHandle;

import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase;
import com.elveren.thea.common.patient.domain.SignUpUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<SignUpUseCase> signUpUseCaseProvider;

  private final Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SignUpViewModel_Factory(Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.signUpUseCaseProvider = signUpUseCaseProvider;
    this.getDoctorBasicInfoUseCaseProvider = getDoctorBasicInfoUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call queries every provider anew and builds a fresh view model; whether the use cases are
   * shared between calls depends on how their providers are scoped.
   */
  @Override
  public SignUpViewModel get() {
    return newInstance(signUpUseCaseProvider.get(), getDoctorBasicInfoUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * This does the same as the constructor and returns a new factory each time, unlike the key
   * factories, which reuse one instance.
   */
  public static SignUpViewModel_Factory create(Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignUpViewModel_Factory(signUpUseCaseProvider, getDoctorBasicInfoUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Arguments are passed straight through in the constructor's order, so callers holding plain
   * values can skip the providers.
   */
  public static SignUpViewModel newInstance(SignUpUseCase signUpUseCase,
      GetDoctorBasicInfoUseCase getDoctorBasicInfoUseCase, SavedStateHandle savedStateHandle) {
    return new SignUpViewModel(signUpUseCase, getDoctorBasicInfoUseCase, savedStateHandle);
  }
}
