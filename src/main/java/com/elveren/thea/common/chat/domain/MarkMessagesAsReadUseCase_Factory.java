/*
 * Creates MarkMessagesAsReadUseCase objects for Dagger by pairing a ChatDataSource provider with a
 * CoroutineDispatcher provider. get() resolves both on each call and passes them to newInstance(),
 * which runs the use case constructor.
 */
package com.elveren.thea.common.chat.domain;

import com.elveren.thea.common.chat.data.ChatDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarkMessagesAsReadUseCase_Factory implements Factory<MarkMessagesAsReadUseCase> {
  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public MarkMessagesAsReadUseCase_Factory(Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public MarkMessagesAsReadUseCase get() {
    return newInstance(chatDataSourceProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Works the same as calling the public constructor. Each call returns a separate factory, and no
   * factory is cached or shared.
   */
  public static MarkMessagesAsReadUseCase_Factory create(
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new MarkMessagesAsReadUseCase_Factory(chatDataSourceProvider, mainDispatcherProvider);
  }

  public static MarkMessagesAsReadUseCase newInstance(ChatDataSource chatDataSource,
      CoroutineDispatcher mainDispatcher) {
    return new MarkMessagesAsReadUseCase(chatDataSource, mainDispatcher);
  }
}
