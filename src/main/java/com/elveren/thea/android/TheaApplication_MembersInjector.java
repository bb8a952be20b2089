/*
 * Fills the application's appLifecycleListener field: injectMembers takes a listener from the
 * stored provider and passes it to the static helper, which callers can also use directly with a
 * listener they already have.
 */
package com.elveren.thea.android;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheaApplication_MembersInjector implements MembersInjector<TheaApplication> {
  private final Provider<AppLifecycleListener> appLifecycleListenerProvider;

  public TheaApplication_MembersInjector(
      Provider<AppLifecycleListener> appLifecycleListenerProvider) {
    this.appLifecycleListenerProvider = appLifecycleListenerProvider;
  }

  public static MembersInjector<TheaApplication> create(
      Provider<AppLifecycleListener> appLifecycleListenerProvider) {
    return new TheaApplication_MembersInjector(appLifecycleListenerProvider);
  }

  @Override
  public void injectMembers(TheaApplication instance) {
    // get() runs on every call, and whether it returns a new listener depends on the scope of the
    // binding.
    injectAppLifecycleListener(instance, appLifecycleListenerProvider.get());
  }

  public static void injectAppLifecycleListener(TheaApplication instance,
      AppLifecycleListener appLifecycleListener) {
    instance.appLifecycleListener = appLifecycleListener;
  }
}
