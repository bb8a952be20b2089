/*
 * Builds GetQuestionsUseCase objects for Dagger from a ConsultationRepository and a
 * CoroutineDispatcher. create wraps the two providers in a factory. Each get resolves the
 * repository first, then the dispatcher, and hands both to newInstance, which calls the
 * constructor directly.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetQuestionsUseCase_Factory implements Factory<GetQuestionsUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetQuestionsUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetQuestionsUseCase get() {
    // Each call yields a fresh use case, because this factory keeps no instance of its own.
    return newInstance(consultationRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static GetQuestionsUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetQuestionsUseCase_Factory(consultationRepositoryProvider, ioDispatcherProvider);
  }

  public static GetQuestionsUseCase newInstance(
      ConsultationRepository consultationRepository, CoroutineDispatcher ioDispatcher) {
    return new GetQuestionsUseCase(consultationRepository, ioDispatcher);
  }
}
