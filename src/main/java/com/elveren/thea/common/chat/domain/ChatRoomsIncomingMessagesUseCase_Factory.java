/*
 * Supplies Dagger with ChatRoomsIncomingMessagesUseCase objects built from two providers, one for
 * a ChatDataSource and one for a CoroutineDispatcher. The constructor and create() only store the
 * two providers. get() asks each provider for a value and hands both to newInstance(), which calls
 * the use case constructor with the same argument order.
 */
package com.elveren.thea.common.chat.domain;

import com.elveren.thea.common.chat.data.ChatDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChatRoomsIncomingMessagesUseCase_Factory implements Factory<ChatRoomsIncomingMessagesUseCase> {
  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ChatRoomsIncomingMessagesUseCase_Factory(
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Returns a new use case on every call. The data source provider is asked before the dispatcher
   * provider because Java evaluates arguments left to right.
   */
  @Override
  public ChatRoomsIncomingMessagesUseCase get() {
    return newInstance(chatDataSourceProvider.get(), mainDispatcherProvider.get());
  }

  public static ChatRoomsIncomingMessagesUseCase_Factory create(
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ChatRoomsIncomingMessagesUseCase_Factory(chatDataSourceProvider, mainDispatcherProvider);
  }

  public static ChatRoomsIncomingMessagesUseCase newInstance(ChatDataSource chatDataSource,
      CoroutineDispatcher mainDispatcher) {
    return new ChatRoomsIncomingMessagesUseCase(chatDataSource, mainDispatcher);
  }
}
