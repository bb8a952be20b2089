/*
 * Gives Dagger a way to build SendMessageUseCase objects. In get(), each of the two stored
 * providers, for the chat data source and the main dispatcher, is asked for a value. newInstance()
 * then wraps both values in a new use case.
 */
package com.elveren.thea.common.chat.domain;

import com.elveren.thea.common.chat.data.ChatDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public SendMessageUseCase_Factory(Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Builds a fresh use case on each call. Whether the data source or the dispatcher is shared
   * between calls depends only on what the providers return.
   */
  @Override
  public SendMessageUseCase get() {
    return newInstance(chatDataSourceProvider.get(), mainDispatcherProvider.get());
  }

  public static SendMessageUseCase_Factory create(
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new SendMessageUseCase_Factory(chatDataSourceProvider, mainDispatcherProvider);
  }

  public static SendMessageUseCase newInstance(ChatDataSource chatDataSource,
      CoroutineDispatcher mainDispatcher) {
    return new SendMessageUseCase(chatDataSource, mainDispatcher);
  }
}
