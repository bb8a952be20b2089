/*
 * Builds VerifyConsultationPaymentUseCase objects for Dagger from a ConsultationRepository and a
 * CoroutineDispatcher. create stores both providers in a factory. get resolves the repository,
 * then the dispatcher, and passes the two values to newInstance, which calls the constructor
 * directly. newInstance can also take values from callers that have no providers.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VerifyConsultationPaymentUseCase_Factory implements Factory<VerifyConsultationPaymentUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VerifyConsultationPaymentUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VerifyConsultationPaymentUseCase get() {
    // Each get makes a new use case, because this factory holds no instance.
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static VerifyConsultationPaymentUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VerifyConsultationPaymentUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  public static VerifyConsultationPaymentUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new VerifyConsultationPaymentUseCase(consultationRepository, ioDispatcher);
  }
}
