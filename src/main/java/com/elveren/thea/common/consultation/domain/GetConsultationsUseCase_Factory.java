/*
 * Supplies GetConsultationsUseCase objects to Dagger from three providers: a
 * ConsultationRepository, a ChatDataSource and a CoroutineDispatcher. The constructor or create()
 * stores them, and they are only resolved in get(). get() asks each provider for a value in that
 * order and passes all three through newInstance() to the use case constructor.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.chat.data.ChatDataSource;
import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetConsultationsUseCase_Factory implements Factory<GetConsultationsUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  /**
   * Along with the repository, this chat data source is handed to the use case. It is placed
   * second in every argument list of this factory.
   */
  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetConsultationsUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * No instance is cached: each call builds a new use case and asks all three providers again.
   */
  @Override
  public GetConsultationsUseCase get() {
    return newInstance(consultationRepositoryProvider.get(), chatDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static GetConsultationsUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetConsultationsUseCase_Factory(consultationRepositoryProvider, chatDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Takes the three values directly, so the use case can be built without providers, using the
   * same argument order as the constructor.
   */
  public static GetConsultationsUseCase newInstance(
      ConsultationRepository consultationRepository, ChatDataSource chatDataSource,
      CoroutineDispatcher ioDispatcher) {
    return new GetConsultationsUseCase(consultationRepository, chatDataSource, ioDispatcher);
  }
}
