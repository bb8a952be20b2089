/*
 * Builds DoctorDashboardViewModel instances for a Dagger graph from four use-case providers. The
 * constructor, or create, only stores the providers. Each get asks every provider for a value and
 * passes the four results to newInstance, which calls the view-model constructor. newInstance is
 * static and needs no providers, so code that already holds the use cases can build a view model
 * without a factory.
 */
package com.elveren.thea.android.ui.doctordashboard;

import com.elveren.thea.common.account.domain.IsDoctorOnlineUseCase;
import com.elveren.thea.common.account.domain.SwitchDoctorOfflineUseCase;
import com.elveren.thea.common.account.domain.SwitchDoctorOnlineUseCase;
import com.elveren.thea.common.consultation.domain.GetConsultationsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorDashboardViewModel_Factory implements Factory<DoctorDashboardViewModel> {
  /**
   * Providers are kept unresolved, and nothing is fetched until get runs, so the factory can exist
   * before its dependencies can be produced.
   */
  private final Provider<IsDoctorOnlineUseCase> isDoctorOnlineUseCaseProvider;

  private final Provider<SwitchDoctorOnlineUseCase> switchDoctorOnlineUseCaseProvider;

  private final Provider<SwitchDoctorOfflineUseCase> switchDoctorOfflineUseCaseProvider;

  private final Provider<GetConsultationsUseCase> getConsultationsUseCaseProvider;

  public DoctorDashboardViewModel_Factory(
      Provider<IsDoctorOnlineUseCase> isDoctorOnlineUseCaseProvider,
      Provider<SwitchDoctorOnlineUseCase> switchDoctorOnlineUseCaseProvider,
      Provider<SwitchDoctorOfflineUseCase> switchDoctorOfflineUseCaseProvider,
      Provider<GetConsultationsUseCase> getConsultationsUseCaseProvider) {
    this.isDoctorOnlineUseCaseProvider = isDoctorOnlineUseCaseProvider;
    this.switchDoctorOnlineUseCaseProvider = switchDoctorOnlineUseCaseProvider;
    this.switchDoctorOfflineUseCaseProvider = switchDoctorOfflineUseCaseProvider;
    this.getConsultationsUseCaseProvider = getConsultationsUseCaseProvider;
  }

  /**
   * Each call yields a new view model. The providers are queried once per call in
   * constructor-parameter order, and any exception they throw propagates to the caller.
   */
  @Override
  public DoctorDashboardViewModel get() {
    return newInstance(isDoctorOnlineUseCaseProvider.get(), switchDoctorOnlineUseCaseProvider.get(), switchDoctorOfflineUseCaseProvider.get(), getConsultationsUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; it caches nothing, so two
   * calls give two factories.
   */
  public static DoctorDashboardViewModel_Factory create(
      Provider<IsDoctorOnlineUseCase> isDoctorOnlineUseCaseProvider,
      Provider<SwitchDoctorOnlineUseCase> switchDoctorOnlineUseCaseProvider,
      Provider<SwitchDoctorOfflineUseCase> switchDoctorOfflineUseCaseProvider,
      Provider<GetConsultationsUseCase> getConsultationsUseCaseProvider) {
    return new DoctorDashboardViewModel_Factory(isDoctorOnlineUseCaseProvider, switchDoctorOnlineUseCaseProvider, switchDoctorOfflineUseCaseProvider, getConsultationsUseCaseProvider);
  }

  /**
   * Argument order must match the DoctorDashboardViewModel constructor; because all four types
   * differ, a swapped argument fails to compile.
   */
  public static DoctorDashboardViewModel newInstance(
      IsDoctorOnlineUseCase isDoctorOnlineUseCase,
      SwitchDoctorOnlineUseCase switchDoctorOnlineUseCase,
      SwitchDoctorOfflineUseCase switchDoctorOfflineUseCase,
      GetConsultationsUseCase getConsultationsUseCase) {
    return new DoctorDashboardViewModel(isDoctorOnlineUseCase, switchDoctorOnlineUseCase, switchDoctorOfflineUseCase, getConsultationsUseCase);
  }
}
