/*
 * Builds CloseConsultationUseCase objects for Dagger. The constructor or create() stores a
 * ConsultationRepository provider and a CoroutineDispatcher provider. get() pulls one value from
 * each, and newInstance() hands them, repository first, to the use case constructor.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CloseConsultationUseCase_Factory implements Factory<CloseConsultationUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CloseConsultationUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Returns a separate use case on every call. No instance is cached here, so any sharing comes
   * from the values the providers return.
   */
  @Override
  public CloseConsultationUseCase get() {
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static CloseConsultationUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CloseConsultationUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  public static CloseConsultationUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new CloseConsultationUseCase(consultationRepository, ioDispatcher);
  }
}
