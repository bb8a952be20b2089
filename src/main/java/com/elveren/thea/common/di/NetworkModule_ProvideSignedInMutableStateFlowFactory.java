/*
 * Supplies the MutableStateFlow of SignedInState for Dagger by passing a SessionManager to
 * NetworkModule.INSTANCE.provideSignedInMutableStateFlow. Its output type is the same one the
 * sign-out signal factory takes as input.
 */
package com.elveren.thea.common.di;

import com.elveren.thea.common.security.SessionManager;
import com.elveren.thea.common.security.SignedInState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class NetworkModule_ProvideSignedInMutableStateFlowFactory implements Factory<MutableStateFlow<SignedInState>> {
  private final Provider<SessionManager> sessionManagerProvider;

  public NetworkModule_ProvideSignedInMutableStateFlowFactory(
      Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MutableStateFlow<SignedInState> get() {
    return provideSignedInMutableStateFlow(sessionManagerProvider.get());
  }

  public static NetworkModule_ProvideSignedInMutableStateFlowFactory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new NetworkModule_ProvideSignedInMutableStateFlowFactory(sessionManagerProvider);
  }

  public static MutableStateFlow<SignedInState> provideSignedInMutableStateFlow(
      SessionManager sessionManager) {
    // checkNotNullFromProvides makes a null flow from the module throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSignedInMutableStateFlow(sessionManager));
  }
}
