/*
 * Produces ListenChatRoomIncomingMessageUseCase objects for Dagger. Two providers, for the chat
 * data source and the main dispatcher, are stored at construction. get() resolves both and
 * forwards them to newInstance(), which is the only place that calls the use case constructor.
 */
package com.elveren.thea.common.chat.domain;

import com.elveren.thea.common.chat.data.ChatDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ListenChatRoomIncomingMessageUseCase_Factory implements Factory<ListenChatRoomIncomingMessageUseCase> {
  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs. A null
   * provider is kept as it is and only fails with a NullPointerException once get() runs.
   */
  public ListenChatRoomIncomingMessageUseCase_Factory(
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ListenChatRoomIncomingMessageUseCase get() {
    return newInstance(chatDataSourceProvider.get(), mainDispatcherProvider.get());
  }

  public static ListenChatRoomIncomingMessageUseCase_Factory create(
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ListenChatRoomIncomingMessageUseCase_Factory(chatDataSourceProvider, mainDispatcherProvider);
  }

  public static ListenChatRoomIncomingMessageUseCase newInstance(ChatDataSource chatDataSource,
      CoroutineDispatcher mainDispatcher) {
    return new ListenChatRoomIncomingMessageUseCase(chatDataSource, mainDispatcher);
  }
}
