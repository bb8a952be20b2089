/*
 * Builds AppLifecycleListener instances for Dagger. The four providers passed in at construction
 * are held unchanged, and each get() call asks every provider for its current value. It then
 * passes those values, in constructor order, to newInstance, which calls the AppLifecycleListener
 * constructor directly.
 */
package com.elveren.thea.android;

import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;
import com.elveren.thea.common.account.domain.LoginToChatUseCase;
import com.elveren.thea.common.security.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppLifecycleListener_Factory implements Factory<AppLifecycleListener> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  private final Provider<LoginToChatUseCase> loginToChatUseCaseProvider;

  public AppLifecycleListener_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
    this.loginToChatUseCaseProvider = loginToChatUseCaseProvider;
  }

  @Override
  public AppLifecycleListener get() {
    // Providers are read on each call rather than at construction, so dependencies are resolved
    // only when a listener is requested; whether repeated calls share instances depends on each
    // provider's own binding.
    return newInstance(sessionManagerProvider.get(), ioDispatcherProvider.get(), currentAuthUserUseCaseProvider.get(), loginToChatUseCaseProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it only wraps the providers and resolves
   * nothing yet.
   */
  public static AppLifecycleListener_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider) {
    return new AppLifecycleListener_Factory(sessionManagerProvider, ioDispatcherProvider, currentAuthUserUseCaseProvider, loginToChatUseCaseProvider);
  }

  /**
   * Builds a listener from dependencies that are already resolved, without using providers; the
   * argument order must match the constructor's.
   */
  public static AppLifecycleListener newInstance(SessionManager sessionManager,
      CoroutineDispatcher ioDispatcher, CurrentAuthUserUseCase currentAuthUserUseCase,
      LoginToChatUseCase loginToChatUseCase) {
    return new AppLifecycleListener(sessionManager, ioDispatcher, currentAuthUserUseCase, loginToChatUseCase);
  }
}
