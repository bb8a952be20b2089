/*
 * Creates UpdatePushTokenUseCase objects wired to a PreferencesDataSource, a ChatDataSource and a
 * CoroutineDispatcher. The three providers are captured once at construction. Each get resolves
 * all three in that order and calls the use case constructor through newInstance, so every call
 * gives a new use case even when the providers return shared dependencies.
 */
package com.elveren.thea.android.domain.pushtoken;

import com.elveren.thea.common.chat.data.ChatDataSource;
import com.elveren.thea.common.prefs.PreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdatePushTokenUseCase_Factory implements Factory<UpdatePushTokenUseCase> {
  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  private final Provider<ChatDataSource> chatDataSourceProvider;

  /**
   * Which dispatcher the use case receives is decided by the binding that feeds this provider, not
   * by this factory.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UpdatePushTokenUseCase_Factory(
      Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UpdatePushTokenUseCase get() {
    return newInstance(preferencesDataSourceProvider.get(), chatDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static UpdatePushTokenUseCase_Factory create(
      Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UpdatePushTokenUseCase_Factory(preferencesDataSourceProvider, chatDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the use case without going through
   * providers.
   */
  public static UpdatePushTokenUseCase newInstance(PreferencesDataSource preferencesDataSource,
      ChatDataSource chatDataSource, CoroutineDispatcher ioDispatcher) {
    return new UpdatePushTokenUseCase(preferencesDataSource, chatDataSource, ioDispatcher);
  }
}
