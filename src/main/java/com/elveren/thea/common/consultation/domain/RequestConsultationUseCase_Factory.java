/*
 * Builds RequestConsultationUseCase objects for Dagger from a ConsultationRepository and a
 * CoroutineDispatcher. create stores the two providers in a factory. get resolves the repository,
 * then the dispatcher, and passes both to newInstance, which calls the constructor directly.
 * newInstance can also be used without providers.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestConsultationUseCase_Factory implements Factory<RequestConsultationUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RequestConsultationUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RequestConsultationUseCase get() {
    // Each get makes a new use case, since nothing is kept between calls.
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static RequestConsultationUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RequestConsultationUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  public static RequestConsultationUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new RequestConsultationUseCase(consultationRepository, ioDispatcher);
  }
}
