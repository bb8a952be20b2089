/*
 * Creates AuthRepositoryImpl objects from providers for the auth data source, the preferences and
 * the session manager. The constructor keeps the providers, and get() resolves all three on each
 * call and passes them to newInstance. create() and newInstance() are static shortcuts for
 * building the factory and for building the repository directly.
 */
package com.elveren.thea.common.account.data;

import com.elveren.thea.common.prefs.PreferencesDataSource;
import com.elveren.thea.common.security.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthDataSource> authDataSourceProvider,
      Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.authDataSourceProvider = authDataSourceProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // The providers are asked in the order auth data source, preferences, session manager, and
    // each call yields a new repository object.
    return newInstance(authDataSourceProvider.get(), preferencesDataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<PreferencesDataSource> preferencesDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AuthRepositoryImpl_Factory(authDataSourceProvider, preferencesDataSourceProvider, sessionManagerProvider);
  }

  /**
   * Builds the repository straight from the given values and skips the providers entirely.
   */
  public static AuthRepositoryImpl newInstance(AuthDataSource authDataSource,
      PreferencesDataSource preferencesDataSource, SessionManager sessionManager) {
    return new AuthRepositoryImpl(authDataSource, preferencesDataSource, sessionManager);
  }
}
