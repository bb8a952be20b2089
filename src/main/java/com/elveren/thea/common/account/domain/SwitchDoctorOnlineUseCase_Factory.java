/*
 * Builds SwitchDoctorOnlineUseCase objects from an account repository and an IO coroutine
 * dispatcher. The constructor stores both providers without calling them, get() resolves them on
 * every call and hands them to newInstance, and create() is the static way to make the factory.
 */
package com.elveren.thea.common.account.domain;

import com.elveren.thea.common.account.data.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SwitchDoctorOnlineUseCase_Factory implements Factory<SwitchDoctorOnlineUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SwitchDoctorOnlineUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SwitchDoctorOnlineUseCase get() {
    // Each call yields a new use case object. The repository and dispatcher are whatever the
    // providers return at that moment.
    return newInstance(accountRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static SwitchDoctorOnlineUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SwitchDoctorOnlineUseCase_Factory(accountRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Takes ready values, so a use case can be built without providers.
   */
  public static SwitchDoctorOnlineUseCase newInstance(AccountRepository accountRepository,
      CoroutineDispatcher ioDispatcher) {
    return new SwitchDoctorOnlineUseCase(accountRepository, ioDispatcher);
  }
}
