/*
 * Builds PatientRepositoryImpl objects through the dagger Factory contract from a SignUpDataSource
 * provider and a SessionManager provider. create() stores both providers in a new factory, and
 * get() resolves them, sign-up data source first, and passes the pair to newInstance().
 */
package com.elveren.thea.common.patient.data;

import com.elveren.thea.common.security.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientRepositoryImpl_Factory implements Factory<PatientRepositoryImpl> {
  private final Provider<SignUpDataSource> signUpDataSourceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public PatientRepositoryImpl_Factory(Provider<SignUpDataSource> signUpDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.signUpDataSourceProvider = signUpDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public PatientRepositoryImpl get() {
    // Resolution happens on every call and nothing is cached in the factory, so a provider that
    // throws at this point stops construction of that repository.
    return newInstance(signUpDataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static PatientRepositoryImpl_Factory create(
      Provider<SignUpDataSource> signUpDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new PatientRepositoryImpl_Factory(signUpDataSourceProvider, sessionManagerProvider);
  }

  public static PatientRepositoryImpl newInstance(SignUpDataSource signUpDataSource,
      SessionManager sessionManager) {
    return new PatientRepositoryImpl(signUpDataSource, sessionManager);
  }
}
