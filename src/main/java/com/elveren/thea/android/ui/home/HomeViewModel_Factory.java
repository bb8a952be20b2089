/*
 * Builds HomeViewModel from five dependencies: the available-doctors use case, SignedInFlow, the
 * current-auth-user use case, the active-patient-consultations use case and the chat-login use
 * case. The constructor and create only store providers. get pulls one value from each provider
 * per call and forwards them to newInstance, which calls the HomeViewModel constructor in the same
 * order. Calls share no state beyond the stored providers.
 */
package com.elveren.thea.android.ui.home;

import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;
import com.elveren.thea.common.account.domain.LoginToChatUseCase;
import com.elveren.thea.common.consultation.domain.GetActivePatientConsultationsUseCase;
import com.elveren.thea.common.doctor.usecases.GetAvailableDoctorsUseCase;
import com.elveren.thea.common.security.SignedInFlow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Five providers, one per HomeViewModel constructor parameter, kept unresolved until get runs.
   */
  private final Provider<GetAvailableDoctorsUseCase> getAvailableDoctorsUseCaseProvider;

  private final Provider<SignedInFlow> signedInFlowProvider;

  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  private final Provider<GetActivePatientConsultationsUseCase> getActivePatientConsultationsUseCaseProvider;

  private final Provider<LoginToChatUseCase> loginToChatUseCaseProvider;

  public HomeViewModel_Factory(Provider<GetAvailableDoctorsUseCase> getAvailableDoctorsUseCaseProvider,
      Provider<SignedInFlow> signedInFlowProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<GetActivePatientConsultationsUseCase> getActivePatientConsultationsUseCaseProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider) {
    this.getAvailableDoctorsUseCaseProvider = getAvailableDoctorsUseCaseProvider;
    this.signedInFlowProvider = signedInFlowProvider;
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
    this.getActivePatientConsultationsUseCaseProvider = getActivePatientConsultationsUseCaseProvider;
    this.loginToChatUseCaseProvider = loginToChatUseCaseProvider;
  }

  /**
   * A new HomeViewModel is made on every call. Providers are read in field order, so a provider
   * that throws stops construction before later providers are queried.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(getAvailableDoctorsUseCaseProvider.get(), signedInFlowProvider.get(), currentAuthUserUseCaseProvider.get(), getActivePatientConsultationsUseCaseProvider.get(), loginToChatUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns a new factory each time and caches nothing.
   */
  public static HomeViewModel_Factory create(
      Provider<GetAvailableDoctorsUseCase> getAvailableDoctorsUseCaseProvider,
      Provider<SignedInFlow> signedInFlowProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<GetActivePatientConsultationsUseCase> getActivePatientConsultationsUseCaseProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider) {
    return new HomeViewModel_Factory(getAvailableDoctorsUseCaseProvider, signedInFlowProvider, currentAuthUserUseCaseProvider, getActivePatientConsultationsUseCaseProvider, loginToChatUseCaseProvider);
  }

  /**
   * Parameter order mirrors the HomeViewModel constructor; since the five types differ, a
   * reordered argument fails to compile.
   */
  public static HomeViewModel newInstance(
      GetAvailableDoctorsUseCase getAvailableDoctorsUseCase, SignedInFlow signedInFlow,
      CurrentAuthUserUseCase currentAuthUserUseCase,
      GetActivePatientConsultationsUseCase getActivePatientConsultationsUseCase,
      LoginToChatUseCase loginToChatUseCase) {
    return new HomeViewModel(getAvailableDoctorsUseCase, signedInFlow, currentAuthUserUseCase, getActivePatientConsultationsUseCase, loginToChatUseCase);
  }
}
