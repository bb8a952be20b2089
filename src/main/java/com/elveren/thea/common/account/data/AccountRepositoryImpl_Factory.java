/*
 * Builds AccountRepositoryImpl objects for Dagger's dependency graph from seven providers. The
 * constructor only stores them; get() resolves each one when it is called and hands the results to
 * newInstance, which calls the repository constructor. create() is the static way to make the
 * factory, and newInstance() builds a repository from ready values with no providers involved. The
 * signed-in state flow and the external coroutine scope are passed through unchanged, so whether
 * the repository shares them with other objects depends on what those providers return.
 */
package com.elveren.thea.common.account.data;

import com.elveren.thea.common.chat.data.ChatDataSource;
import com.elveren.thea.common.prefs.PreferencesDataSource;
import com.elveren.thea.common.security.SessionManager;
import com.elveren.thea.common.security.SignedInState;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  private final Provider<AccountDataSource> accountDataSourceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<PasswordResetDataSource> passwordResetDataSourceProvider;

  private final Provider<MutableStateFlow<SignedInState>> signedInProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get()
   * runs, and a failing provider only fails at that point.
   */
  public AccountRepositoryImpl_Factory(Provider<AccountDataSource> accountDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<PasswordResetDataSource> passwordResetDataSourceProvider,
      Provider<MutableStateFlow<SignedInState>> signedInProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.passwordResetDataSourceProvider = passwordResetDataSourceProvider;
    this.signedInProvider = signedInProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    // Each call asks every provider again, left to right in parameter order, and builds a new
    // AccountRepositoryImpl. Whether each dependency is new or reused is up to its provider.
    return newInstance(accountDataSourceProvider.get(), sessionManagerProvider.get(), preferencesDataSourceProvider.get(), chatDataSourceProvider.get(), passwordResetDataSourceProvider.get(), signedInProvider.get(), externalScopeProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<PasswordResetDataSource> passwordResetDataSourceProvider,
      Provider<MutableStateFlow<SignedInState>> signedInProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new AccountRepositoryImpl_Factory(accountDataSourceProvider, sessionManagerProvider, preferencesDataSourceProvider, chatDataSourceProvider, passwordResetDataSourceProvider, signedInProvider, externalScopeProvider);
  }

  /**
   * Takes values that are already resolved, so a repository can be wired by hand without
   * providers. Nothing here checks for null.
   */
  public static AccountRepositoryImpl newInstance(AccountDataSource accountDataSource,
      SessionManager sessionManager, PreferencesDataSource preferencesDataSource,
      ChatDataSource chatDataSource, PasswordResetDataSource passwordResetDataSource,
      MutableStateFlow<SignedInState> signedIn, CoroutineScope externalScope) {
    return new AccountRepositoryImpl(accountDataSource, sessionManager, preferencesDataSource, chatDataSource, passwordResetDataSource, signedIn, externalScope);
  }
}
