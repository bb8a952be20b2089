/*
 * Supplies PatientConsultationsViewModel to Dagger by wrapping a provider of
 * GetConsultationsUseCase. Each get call resolves a use case from that provider and passes it to
 * newInstance, which calls the constructor. No view model is kept between calls.
 */
package com.elveren.thea.android.ui.patient;

import com.elveren.thea.common.consultation.domain.GetConsultationsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientConsultationsViewModel_Factory implements Factory<PatientConsultationsViewModel> {
  private final Provider<GetConsultationsUseCase> getConsultationsUseCaseProvider;

  public PatientConsultationsViewModel_Factory(
      Provider<GetConsultationsUseCase> getConsultationsUseCaseProvider) {
    // Only the provider is stored. The use case is not looked up until get runs.
    this.getConsultationsUseCaseProvider = getConsultationsUseCaseProvider;
  }

  @Override
  public PatientConsultationsViewModel get() {
    // A new view model comes back on every call. The use case it receives is shared only if its
    // binding is scoped.
    return newInstance(getConsultationsUseCaseProvider.get());
  }

  public static PatientConsultationsViewModel_Factory create(
      Provider<GetConsultationsUseCase> getConsultationsUseCaseProvider) {
    return new PatientConsultationsViewModel_Factory(getConsultationsUseCaseProvider);
  }

  /**
   * Builds a view model directly from an existing use case, for callers that do not go through
   * providers.
   */
  public static PatientConsultationsViewModel newInstance(
      GetConsultationsUseCase getConsultationsUseCase) {
    return new PatientConsultationsViewModel(getConsultationsUseCase);
  }
}
