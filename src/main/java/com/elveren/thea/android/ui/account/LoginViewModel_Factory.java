/*
 * Creates LoginViewModel objects from a LoginUseCase, a GetDoctorBasicInfoUseCase and a
 * SavedStateHandle. The factory holds one provider per dependency, set at construction. Each get
 * resolves all three in constructor order and builds a new view model through newInstance. Nothing
 * is cached or null-checked here, so each dependency's lifetime is set by the provider that
 * supplies it.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.SavedStateHandle;

import com.elveren.thea.common.account.domain.LoginUseCase;
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.getDoctorBasicInfoUseCaseProvider = getDoctorBasicInfoUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginViewModel get() {
    // Three provider lookups happen on each call; if any of them throws, no view model is built.
    return newInstance(loginUseCaseProvider.get(), getDoctorBasicInfoUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, getDoctorBasicInfoUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Usable directly when the dependencies are already resolved.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      GetDoctorBasicInfoUseCase getDoctorBasicInfoUseCase, SavedStateHandle savedStateHandle) {
    return new LoginViewModel(loginUseCase, getDoctorBasicInfoUseCase, savedStateHandle);
  }
}
