/*
 * Builds GetActivePatientConsultationsUseCase objects for Dagger from three providers: a
 * ConsultationRepository, a ChatDataSource and a CoroutineDispatcher. The constructor or create()
 * stores them. get() resolves all three on each call, in that order, and newInstance() passes them
 * to the use case constructor in the same order. Unlike most consultation use case factories here,
 * this one also supplies a chat data source.
 */
package com.elveren.thea.common.consultation.domain;

import com.elveren.thea.common.chat.data.ChatDataSource;
import com.elveren.thea.common.consultation.data.ConsultationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetActivePatientConsultationsUseCase_Factory implements Factory<GetActivePatientConsultationsUseCase> {
  private final Provider<ConsultationRepository> consultationRepositoryProvider;

  /**
   * The chat data source sits between the repository and the dispatcher in every argument list
   * here. A new dependency must therefore be added in matching positions in the constructor,
   * create(), get() and newInstance().
   */
  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetActivePatientConsultationsUseCase_Factory(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.consultationRepositoryProvider = consultationRepositoryProvider;
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Returns a new use case on each call, asking the three providers from left to right.
   */
  @Override
  public GetActivePatientConsultationsUseCase get() {
    return newInstance(consultationRepositoryProvider.get(), chatDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static GetActivePatientConsultationsUseCase_Factory create(
      Provider<ConsultationRepository> consultationRepositoryProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetActivePatientConsultationsUseCase_Factory(consultationRepositoryProvider, chatDataSourceProvider, ioDispatcherProvider);
  }

  public static GetActivePatientConsultationsUseCase newInstance(
      ConsultationRepository consultationRepository, ChatDataSource chatDataSource,
      CoroutineDispatcher ioDispatcher) {
    return new GetActivePatientConsultationsUseCase(consultationRepository, chatDataSource, ioDispatcher);
  }
}
