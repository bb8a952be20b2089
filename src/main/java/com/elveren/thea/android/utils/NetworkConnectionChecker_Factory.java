/*
 * Supplies NetworkConnectionChecker to Dagger. The factory stores a Context provider and, on each
 * get, reads a context from it and passes that to the checker's constructor, so every call builds
 * a new checker.
 */
package com.elveren.thea.android.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkConnectionChecker_Factory implements Factory<NetworkConnectionChecker> {
  // Read on every get call, not when the factory is built, so the context comes from the provider
  // at the time of the call.
  private final Provider<Context> contextProvider;

  public NetworkConnectionChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionChecker get() {
    return newInstance(contextProvider.get());
  }

  // Builds a new factory on every call around the given provider; factories are not shared.
  public static NetworkConnectionChecker_Factory create(Provider<Context> contextProvider) {
    return new NetworkConnectionChecker_Factory(contextProvider);
  }

  public static NetworkConnectionChecker newInstance(Context context) {
    return new NetworkConnectionChecker(context);
  }
}
