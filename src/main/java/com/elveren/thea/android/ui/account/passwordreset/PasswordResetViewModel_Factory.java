/*
 * Builds PasswordResetViewModel objects for Dagger from a single provider of the reset-password
 * use case. The get method takes a use case from the provider and hands it to newInstance, which
 * calls the view model's constructor.
 */
package com.elveren.thea.android.ui.account.passwordreset;

import com.elveren.thea.common.account.domain.ResetPasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetViewModel_Factory implements Factory<PasswordResetViewModel> {
  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  public PasswordResetViewModel_Factory(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider) {
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
  }

  /**
   * Each call queries the provider again and constructs a fresh view model.
   */
  @Override
  public PasswordResetViewModel get() {
    return newInstance(resetPasswordUseCaseProvider.get());
  }

  /**
   * Returns a new factory per call, like the constructor, rather than a shared one.
   */
  public static PasswordResetViewModel_Factory create(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider) {
    return new PasswordResetViewModel_Factory(resetPasswordUseCaseProvider);
  }

  public static PasswordResetViewModel newInstance(ResetPasswordUseCase resetPasswordUseCase) {
    return new PasswordResetViewModel(resetPasswordUseCase);
  }
}
