/*
 * Builds LoginToChatUseCase objects from an account repository and an IO coroutine dispatcher,
 * resolving both providers on each get() call. Because Dagger's Factory extends Provider, this
 * factory can itself serve as the LoginToChatUseCase provider that LoginUseCase_Factory takes.
 */
package com.elveren.thea.common.account.domain;

import com.elveren.thea.common.account.data.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginToChatUseCase_Factory implements Factory<LoginToChatUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LoginToChatUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoginToChatUseCase get() {
    // Each call yields a new use case. If this factory is the provider behind a LoginUseCase,
    // every LoginUseCase gets its own copy.
    return newInstance(accountRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static LoginToChatUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LoginToChatUseCase_Factory(accountRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction from ready values, without providers.
   */
  public static LoginToChatUseCase newInstance(AccountRepository accountRepository,
      CoroutineDispatcher ioDispatcher) {
    return new LoginToChatUseCase(accountRepository, ioDispatcher);
  }
}
