/*
 * Builds CallViewModel instances for Dagger from two use-case providers. The constructor only
 * stores the providers. get resolves each provider when it is called and passes the results to
 * newInstance, which runs the CallViewModel constructor. create is a static shorthand for the
 * constructor.
 */
package com.elveren.thea.android.ui.call;

import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;
import com.elveren.thea.common.account.domain.LoginToChatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallViewModel_Factory implements Factory<CallViewModel> {
  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  private final Provider<LoginToChatUseCase> loginToChatUseCaseProvider;

  public CallViewModel_Factory(
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider) {
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
    this.loginToChatUseCaseProvider = loginToChatUseCaseProvider;
  }

  @Override
  public CallViewModel get() {
    // Both providers are asked again on every call, so whether instances are shared depends on how
    // those providers are scoped. The argument order must match the CallViewModel constructor.
    return newInstance(currentAuthUserUseCaseProvider.get(), loginToChatUseCaseProvider.get());
  }

  public static CallViewModel_Factory create(
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider) {
    return new CallViewModel_Factory(currentAuthUserUseCaseProvider, loginToChatUseCaseProvider);
  }

  public static CallViewModel newInstance(CurrentAuthUserUseCase currentAuthUserUseCase,
      LoginToChatUseCase loginToChatUseCase) {
    return new CallViewModel(currentAuthUserUseCase, loginToChatUseCase);
  }
}
