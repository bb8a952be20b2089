/*
 * Builds ResetPasswordUseCase objects from an account repository and an IO coroutine dispatcher.
 * get() resolves both providers on every call and passes the results to newInstance, and create()
 * is the static way to build the factory from those two providers.
 */
package com.elveren.thea.common.account.domain;

import com.elveren.thea.common.account.data.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ResetPasswordUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // The repository is asked for first, then the dispatcher, and each call yields a new use case.
    return newInstance(accountRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static ResetPasswordUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ResetPasswordUseCase_Factory(accountRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case from given values and skips the providers entirely.
   */
  public static ResetPasswordUseCase newInstance(AccountRepository accountRepository,
      CoroutineDispatcher ioDispatcher) {
    return new ResetPasswordUseCase(accountRepository, ioDispatcher);
  }
}
