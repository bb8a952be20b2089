/*
 * Builds UpdateConsultationSummaryUseCase objects for Dagger. Despite the summary in the name, it
 * takes a ConsultationRepository rather than the summary repository, along with a
 * CoroutineDispatcher. create keeps both providers in a factory. get resolves them in that order
 * and passes them to newInstance, which calls the constructor directly.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateConsultationSummaryUseCase_Factory implements Factory<UpdateConsultationSummaryUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UpdateConsultationSummaryUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UpdateConsultationSummaryUseCase get() {
    // Nothing is cached, so every call builds a new use case.
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static UpdateConsultationSummaryUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UpdateConsultationSummaryUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  public static UpdateConsultationSummaryUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new UpdateConsultationSummaryUseCase(consultationRepository, ioDispatcher);
  }
}
