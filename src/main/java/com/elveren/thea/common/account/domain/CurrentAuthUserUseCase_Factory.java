/*
 * Builds CurrentAuthUserUseCase objects from an account repository, an external coroutine scope
 * and an IO coroutine dispatcher. The constructor stores the three providers, get() resolves them
 * on each call and forwards them to newInstance, and create() is the static way to make the
 * factory.
 */
package com.elveren.thea.common.account.domain;

import com.elveren.thea.common.account.data.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CurrentAuthUserUseCase_Factory implements Factory<CurrentAuthUserUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CurrentAuthUserUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CurrentAuthUserUseCase get() {
    // Each call produces a new use case. The scope and dispatcher are forwarded exactly as the
    // providers return them, so if those providers return one instance, every use case runs in
    // that same scope.
    return newInstance(accountRepositoryProvider.get(), externalScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static CurrentAuthUserUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CurrentAuthUserUseCase_Factory(accountRepositoryProvider, externalScopeProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller supply the repository, scope and dispatcher directly, with no providers.
   */
  public static CurrentAuthUserUseCase newInstance(AccountRepository accountRepository,
      CoroutineScope externalScope, CoroutineDispatcher ioDispatcher) {
    return new CurrentAuthUserUseCase(accountRepository, externalScope, ioDispatcher);
  }
}
