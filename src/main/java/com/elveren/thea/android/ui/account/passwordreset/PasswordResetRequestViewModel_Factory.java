/*
 * Creates PasswordResetRequestViewModel objects for Dagger. The constructor and create store the
 * provider of the request-reset use case, and each get call takes a use case from it and passes it
 * to newInstance, which runs the view model's constructor.
 */
package com.elveren.thea.android.ui.account.passwordreset;

import com.elveren.thea.common.account.domain.RequestPasswordResetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetRequestViewModel_Factory implements Factory<PasswordResetRequestViewModel> {
  private final Provider<RequestPasswordResetUseCase> requestPasswordResetUseCaseProvider;

  public PasswordResetRequestViewModel_Factory(
      Provider<RequestPasswordResetUseCase> requestPasswordResetUseCaseProvider) {
    this.requestPasswordResetUseCaseProvider = requestPasswordResetUseCaseProvider;
  }

  /**
   * Nothing is cached: each call yields a new view model and queries the provider again.
   */
  @Override
  public PasswordResetRequestViewModel get() {
    return newInstance(requestPasswordResetUseCaseProvider.get());
  }

  public static PasswordResetRequestViewModel_Factory create(
      Provider<RequestPasswordResetUseCase> requestPasswordResetUseCaseProvider) {
    return new PasswordResetRequestViewModel_Factory(requestPasswordResetUseCaseProvider);
  }

  /**
   * Gives callers that already hold the use case a way to skip the provider.
   */
  public static PasswordResetRequestViewModel newInstance(
      RequestPasswordResetUseCase requestPasswordResetUseCase) {
    return new PasswordResetRequestViewModel(requestPasswordResetUseCase);
  }
}
