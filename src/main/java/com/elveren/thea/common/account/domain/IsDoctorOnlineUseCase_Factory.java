/*
 * Builds IsDoctorOnlineUseCase objects from an account repository and an IO coroutine dispatcher.
 * get() resolves both providers on every call and passes them to newInstance, while create() is
 * the static way to build the factory.
 */
package com.elveren.thea.common.account.domain;

import com.elveren.thea.common.account.data.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IsDoctorOnlineUseCase_Factory implements Factory<IsDoctorOnlineUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public IsDoctorOnlineUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public IsDoctorOnlineUseCase get() {
    // The repository is resolved before the dispatcher, and each call returns a new use case
    // object.
    return newInstance(accountRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static IsDoctorOnlineUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new IsDoctorOnlineUseCase_Factory(accountRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case from values the caller already holds and bypasses the providers.
   */
  public static IsDoctorOnlineUseCase newInstance(AccountRepository accountRepository,
      CoroutineDispatcher ioDispatcher) {
    return new IsDoctorOnlineUseCase(accountRepository, ioDispatcher);
  }
}
