/*
 * Makes AcceptConsultationsUseCase objects for Dagger from a ConsultationRepository provider and a
 * CoroutineDispatcher provider. The factory keeps only the providers. get() resolves the
 * repository first and then the dispatcher, and newInstance() passes both to the use case
 * constructor.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AcceptConsultationsUseCase_Factory implements Factory<AcceptConsultationsUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  /**
   * The dispatcher comes from this provider on each get() call. The factory itself does not choose
   * or fix a dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AcceptConsultationsUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AcceptConsultationsUseCase get() {
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static AcceptConsultationsUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AcceptConsultationsUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Bypasses the providers, so a caller can supply a repository and a dispatcher directly.
   */
  public static AcceptConsultationsUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new AcceptConsultationsUseCase(consultationRepository, ioDispatcher);
  }
}
