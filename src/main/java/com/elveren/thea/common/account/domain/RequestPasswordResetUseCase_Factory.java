/*
 * Builds RequestPasswordResetUseCase objects from an account repository and an IO coroutine
 * dispatcher. The constructor keeps both providers and calls neither; get() resolves them each
 * time and hands them to newInstance, while create() is the static way to make the factory.
 */
package com.elveren.thea.common.account.domain;

import com.elveren.thea.common.account.data.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestPasswordResetUseCase_Factory implements Factory<RequestPasswordResetUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RequestPasswordResetUseCase_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RequestPasswordResetUseCase get() {
    // Each call returns a new use case. Whether the repository behind it is shared depends on the
    // repository provider.
    return newInstance(accountRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static RequestPasswordResetUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RequestPasswordResetUseCase_Factory(accountRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction from a repository and dispatcher the caller already has, with no
   * providers.
   */
  public static RequestPasswordResetUseCase newInstance(AccountRepository accountRepository,
      CoroutineDispatcher ioDispatcher) {
    return new RequestPasswordResetUseCase(accountRepository, ioDispatcher);
  }
}
