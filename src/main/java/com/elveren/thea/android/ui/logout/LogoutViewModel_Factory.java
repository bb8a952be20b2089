/*
 * Supplies LogoutViewModel instances to Dagger. The factory keeps only a provider of
 * LogoutUseCase, so it does not cache the view model.
 */
package com.elveren.thea.android.ui.logout;

import com.elveren.thea.common.account.domain.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public LogoutViewModel_Factory(Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public LogoutViewModel get() {
    // Each call asks the provider for a use case and builds a new view model around it. Whether
    // that use case is shared or new depends on how its provider is scoped.
    return newInstance(logoutUseCaseProvider.get());
  }

  public static LogoutViewModel_Factory create(Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new LogoutViewModel_Factory(logoutUseCaseProvider);
  }

  public static LogoutViewModel newInstance(LogoutUseCase ___logoutUseCase) {
    return new LogoutViewModel(___logoutUseCase);
  }
}
