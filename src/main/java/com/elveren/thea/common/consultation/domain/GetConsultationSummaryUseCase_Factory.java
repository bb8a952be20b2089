/*
 * Produces GetConsultationSummaryUseCase objects for Dagger. Two providers, for the
 * ConsultationRepository and the dispatcher, are stored without being resolved. Each get() asks
 * both for a value, and newInstance() passes them, repository first, to the use case constructor.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetConsultationSummaryUseCase_Factory implements Factory<GetConsultationSummaryUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  /**
   * This provider is resolved again on every get(), so the dispatcher a use case receives is
   * whatever the provider returns at that moment.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetConsultationSummaryUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetConsultationSummaryUseCase get() {
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Returns a new factory on each call, like the public constructor.
   */
  public static GetConsultationSummaryUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetConsultationSummaryUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  public static GetConsultationSummaryUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new GetConsultationSummaryUseCase(consultationRepository, ioDispatcher);
  }
}
