/*
 * Builds DoctorLoginViewModel from a login use case and a current-authenticated-user use case. get
 * resolves both providers on each call and passes the results to newInstance in constructor order,
 * and create is a static equivalent of the constructor.
 */
package com.elveren.thea.android.ui.doctorlogin;

import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;
import com.elveren.thea.common.account.domain.LoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorLoginViewModel_Factory implements Factory<DoctorLoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  public DoctorLoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
  }

  /**
   * Every call creates a new view model; loginUseCaseProvider is read before
   * currentAuthUserUseCaseProvider.
   */
  @Override
  public DoctorLoginViewModel get() {
    return newInstance(loginUseCaseProvider.get(), currentAuthUserUseCaseProvider.get());
  }

  public static DoctorLoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider) {
    return new DoctorLoginViewModel_Factory(loginUseCaseProvider, currentAuthUserUseCaseProvider);
  }

  /**
   * Usable without providers when both use cases are already at hand.
   */
  public static DoctorLoginViewModel newInstance(LoginUseCase loginUseCase,
      CurrentAuthUserUseCase currentAuthUserUseCase) {
    return new DoctorLoginViewModel(loginUseCase, currentAuthUserUseCase);
  }
}
