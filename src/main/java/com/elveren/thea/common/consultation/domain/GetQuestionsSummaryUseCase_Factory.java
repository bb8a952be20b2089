/*
 * Builds GetQuestionsSummaryUseCase objects for Dagger from a ConsultationSummaryRepository and a
 * CoroutineDispatcher. The graph gets a factory through create, which keeps the two providers.
 * Each call to get asks the repository provider first and then the dispatcher provider, and passes
 * both values to newInstance, which calls the constructor directly. newInstance can also be called
 * with ready-made values when no providers exist.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationSummaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetQuestionsSummaryUseCase_Factory implements Factory<GetQuestionsSummaryUseCase> {
  private final Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetQuestionsSummaryUseCase_Factory(
      Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationSummaryRepositoryProvider = consultationSummaryRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetQuestionsSummaryUseCase get() {
    // Nothing is cached here, so every get builds a new use case.
    return newInstance(consultationSummaryRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static GetQuestionsSummaryUseCase_Factory create(
      Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetQuestionsSummaryUseCase_Factory(consultationSummaryRepositoryProvider, ioDispatcherProvider);
  }

  public static GetQuestionsSummaryUseCase newInstance(
      ConsultationSummaryRepository consultationSummaryRepository,
      CoroutineDispatcher ioDispatcher) {
    return new GetQuestionsSummaryUseCase(consultationSummaryRepository, ioDispatcher);
  }
}
