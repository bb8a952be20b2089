/*
 * Sets the signOutSignal field of a MainActivity that was created elsewhere. injectMembers reads
 * the stored provider on every call, and the static injectSignOutSignal writes the field.
 */
package com.elveren.thea.android.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Flow<Unit>> signOutSignalProvider;

  public MainActivity_MembersInjector(Provider<Flow<Unit>> signOutSignalProvider) {
    this.signOutSignalProvider = signOutSignalProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Flow<Unit>> signOutSignalProvider) {
    return new MainActivity_MembersInjector(signOutSignalProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is called again for each injection, so two activities get the same Flow only if
    // its binding is scoped.
    injectSignOutSignal(instance, signOutSignalProvider.get());
  }

  public static void injectSignOutSignal(MainActivity instance, Flow<Unit> signOutSignal) {
    // A direct field write, so the field on MainActivity must not be private.
    instance.signOutSignal = signOutSignal;
  }
}
