/*
 * Creates PatientLoginViewModel objects from four dependencies: a LoginUseCase, a
 * GetDoctorBasicInfoUseCase, a CurrentAuthUserUseCase and a SavedStateHandle. The providers are
 * stored at construction and never replaced. Each get resolves every one of them once, in that
 * order, and passes them through newInstance to the constructor, so every call yields a distinct
 * view model. The inputs match LoginViewModel's, plus CurrentAuthUserUseCase.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.SavedStateHandle;

import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;
import com.elveren.thea.common.account.domain.LoginUseCase;
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientLoginViewModel_Factory implements Factory<PatientLoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider;

  /**
   * This is the extra dependency compared with LoginViewModel_Factory; the view model receives the
   * resolved use case, not this provider.
   */
  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PatientLoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.getDoctorBasicInfoUseCaseProvider = getDoctorBasicInfoUseCaseProvider;
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PatientLoginViewModel get() {
    // The order of the get calls follows the constructor's parameter order; any reorder there must
    // be mirrored here and in newInstance.
    return newInstance(loginUseCaseProvider.get(), getDoctorBasicInfoUseCaseProvider.get(), currentAuthUserUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static PatientLoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PatientLoginViewModel_Factory(loginUseCaseProvider, getDoctorBasicInfoUseCaseProvider, currentAuthUserUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies.
   */
  public static PatientLoginViewModel newInstance(LoginUseCase loginUseCase,
      GetDoctorBasicInfoUseCase getDoctorBasicInfoUseCase,
      CurrentAuthUserUseCase currentAuthUserUseCase, SavedStateHandle savedStateHandle) {
    return new PatientLoginViewModel(loginUseCase, getDoctorBasicInfoUseCase, currentAuthUserUseCase, savedStateHandle);
  }
}
