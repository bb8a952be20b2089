/*
 * Builds SetQuestionsUseCase objects for Dagger from a CoroutineDispatcher and a
 * ConsultationSummaryRepository. create holds the two providers in a factory. get resolves the
 * dispatcher, then the repository, and hands both to newInstance, which calls the constructor.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.consultation.data.ConsultationSummaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetQuestionsUseCase_Factory implements Factory<SetQuestionsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider;

  public SetQuestionsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.consultationSummaryRepositoryProvider = consultationSummaryRepositoryProvider;
  }

  @Override
  public SetQuestionsUseCase get() {
    // The dispatcher is fetched first, matching newInstance's parameter order, and each call
    // produces a separate use case.
    return newInstance(ioDispatcherProvider.get(), consultationSummaryRepositoryProvider.get());
  }

  public static SetQuestionsUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConsultationSummaryRepository> consultationSummaryRepositoryProvider) {
    return new SetQuestionsUseCase_Factory(ioDispatcherProvider, consultationSummaryRepositoryProvider);
  }

  public static SetQuestionsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      ConsultationSummaryRepository consultationSummaryRepository) {
    // The argument order follows the constructor: dispatcher, then repository.
    return new SetQuestionsUseCase(ioDispatcher, consultationSummaryRepository);
  }
}
