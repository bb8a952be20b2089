/*
 * Builds GetConsultationUseCase objects for Dagger from a ConsultationRepository provider and a
 * CoroutineDispatcher provider. get() resolves both on each call, and newInstance() runs the use
 * case constructor.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetConsultationUseCase_Factory implements Factory<GetConsultationUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Keeps the providers without calling them. A null provider would only throw a
   * NullPointerException when get() runs.
   */
  public GetConsultationUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Every call yields a new use case, with the repository resolved before the dispatcher.
   */
  @Override
  public GetConsultationUseCase get() {
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static GetConsultationUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetConsultationUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  public static GetConsultationUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new GetConsultationUseCase(consultationRepository, ioDispatcher);
  }
}
