/*
 * Lets Dagger build GetChatMessagesUseCase objects from a stored ChatDataSource provider and a
 * stored CoroutineDispatcher provider. Each get() pulls one value from each provider and passes
 * both through newInstance() to the use case constructor.
 */
package com.elveren.thea.common.chat.domain;

import com.elveren.thea.common.chat.data.ChatDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetChatMessagesUseCase_Factory implements Factory<GetChatMessagesUseCase> {
  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public GetChatMessagesUseCase_Factory(Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetChatMessagesUseCase get() {
    return newInstance(chatDataSourceProvider.get(), mainDispatcherProvider.get());
  }

  public static GetChatMessagesUseCase_Factory create(
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new GetChatMessagesUseCase_Factory(chatDataSourceProvider, mainDispatcherProvider);
  }

  /**
   * Takes the values themselves instead of providers, so a caller that already holds a data source
   * and a dispatcher can build the use case without this factory.
   */
  public static GetChatMessagesUseCase newInstance(ChatDataSource chatDataSource,
      CoroutineDispatcher mainDispatcher) {
    return new GetChatMessagesUseCase(chatDataSource, mainDispatcher);
  }
}
