/*
 * Lets Dagger create GetBasicConsultationUseCase objects from a stored ConsultationRepository
 * provider and a stored CoroutineDispatcher provider. get() resolves both and passes them via
 * newInstance() to the use case constructor.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetBasicConsultationUseCase_Factory implements Factory<GetBasicConsultationUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetBasicConsultationUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Builds a fresh use case on every call, asking the repository provider before the dispatcher
   * provider.
   */
  @Override
  public GetBasicConsultationUseCase get() {
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static GetBasicConsultationUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetBasicConsultationUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Takes plain values, so a caller that holds a repository and a dispatcher can build the use
   * case without providers.
   */
  public static GetBasicConsultationUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new GetBasicConsultationUseCase(consultationRepository, ioDispatcher);
  }
}
