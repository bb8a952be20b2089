/*
 * Supplies a Flow of Unit for Dagger by giving a MutableStateFlow of SignedInState to
 * NetworkModule.INSTANCE.provideSignOutSignal. get resolves the state flow and calls
 * provideSignOutSignal. The way signed-in states become sign-out events is set in the module
 * method.
 */
package com.elveren.thea.common.di;

import com.elveren.thea.common.security.SignedInState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class NetworkModule_ProvideSignOutSignalFactory implements Factory<Flow<Unit>> {
  private final Provider<MutableStateFlow<SignedInState>> signedInStateProvider;

  public NetworkModule_ProvideSignOutSignalFactory(
      Provider<MutableStateFlow<SignedInState>> signedInStateProvider) {
    this.signedInStateProvider = signedInStateProvider;
  }

  @Override
  public Flow<Unit> get() {
    return provideSignOutSignal(signedInStateProvider.get());
  }

  public static NetworkModule_ProvideSignOutSignalFactory create(
      Provider<MutableStateFlow<SignedInState>> signedInStateProvider) {
    return new NetworkModule_ProvideSignOutSignalFactory(signedInStateProvider);
  }

  public static Flow<Unit> provideSignOutSignal(MutableStateFlow<SignedInState> signedInState) {
    // A null return from the module throws NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSignOutSignal(signedInState));
  }
}
