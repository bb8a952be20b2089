/*
 * Builds LoginUseCase objects from five providers: the auth repository, a LoginToChatUseCase, the
 * signed-in state flow, the session manager and an IO dispatcher. The constructor only stores the
 * providers; get() resolves all five on each call and forwards them in that order to newInstance.
 * The same MutableStateFlow type is also requested by AccountRepositoryImpl_Factory, so if both
 * are given one flow instance, the login use case and the account repository read and write the
 * same signed-in state.
 */
package com.elveren.thea.common.account.domain;

import com.elveren.thea.common.account.data.AuthRepository;
import com.elveren.thea.common.security.SessionManager;
import com.elveren.thea.common.security.SignedInState;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Yields a LoginToChatUseCase for each LoginUseCase that is built. LoginToChatUseCase_Factory
   * can fill this role, and in that case each LoginUseCase gets its own use case object.
   */
  private final Provider<LoginToChatUseCase> loginToChatUseCaseProvider;

  private final Provider<MutableStateFlow<SignedInState>> signedInProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LoginUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider,
      Provider<MutableStateFlow<SignedInState>> signedInProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.loginToChatUseCaseProvider = loginToChatUseCaseProvider;
    this.signedInProvider = signedInProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoginUseCase get() {
    // Providers are called left to right in parameter order, so a LoginToChatUseCase is resolved
    // before the signed-in flow and the session manager. Each call returns a new LoginUseCase.
    return newInstance(authRepositoryProvider.get(), loginToChatUseCaseProvider.get(), signedInProvider.get(), sessionManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider,
      Provider<MutableStateFlow<SignedInState>> signedInProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LoginUseCase_Factory(authRepositoryProvider, loginToChatUseCaseProvider, signedInProvider, sessionManagerProvider, ioDispatcherProvider);
  }

  /**
   * Builds a LoginUseCase from given values and skips the providers. Nothing here checks for null.
   */
  public static LoginUseCase newInstance(AuthRepository authRepository,
      LoginToChatUseCase loginToChatUseCase, MutableStateFlow<SignedInState> signedIn,
      SessionManager sessionManager, CoroutineDispatcher ioDispatcher) {
    return new LoginUseCase(authRepository, loginToChatUseCase, signedIn, sessionManager, ioDispatcher);
  }
}
