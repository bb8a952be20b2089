/*
 * Builds SaveQuestionUseCase objects for Dagger from a CoroutineDispatcher and a
 * ConsultationSummaryRepository. create keeps both providers in a factory. get resolves the
 * dispatcher first, then the repository, and passes them to newInstance, which calls the
 * constructor directly.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationSummaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveQuestionUseCase_Factory implements Factory<SaveQuestionUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider;

  public SaveQuestionUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.consultationSummaryRepositoryProvider = consultationSummaryRepositoryProvider;
  }

  @Override
  public SaveQuestionUseCase get() {
    // A new use case is built on every call, since nothing is cached here.
    return newInstance(ioDispatcherProvider.get(), consultationSummaryRepositoryProvider.get());
  }

  public static SaveQuestionUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider) {
    return new SaveQuestionUseCase_Factory(ioDispatcherProvider, consultationSummaryRepositoryProvider);
  }

  public static SaveQuestionUseCase newInstance(CoroutineDispatcher ioDispatcher,
      ConsultationSummaryRepository consultationSummaryRepository) {
    // The dispatcher comes first because that is the constructor's parameter order, so callers of
    // newInstance must follow it too.
    return new SaveQuestionUseCase(ioDispatcher, consultationSummaryRepository);
  }
}
