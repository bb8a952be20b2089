/*
 * Supplies Dagger with CreateConsultationSummaryUseCase objects built from a
 * ConsultationRepository provider and a CoroutineDispatcher provider. get() resolves both on each
 * call and forwards them through newInstance(), the one method that runs the use case constructor.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreateConsultationSummaryUseCase_Factory implements Factory<CreateConsultationSummaryUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CreateConsultationSummaryUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CreateConsultationSummaryUseCase get() {
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Gives a new factory on every call, the same as the public constructor. The providers are only
   * stored here, not queried.
   */
  public static CreateConsultationSummaryUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CreateConsultationSummaryUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  public static CreateConsultationSummaryUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new CreateConsultationSummaryUseCase(consultationRepository, ioDispatcher);
  }
}
