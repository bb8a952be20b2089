/*
 * Turns KeyModule.provide into a Factory of String. The factory holds no state, so create always
 * returns the same lazily built singleton.
 */
package com.elveren.thea.android.ui.partners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BecomePartnerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BecomePartnerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws on a null result, which keeps a null out of the key set. The module
    // returns a literal string, so the check cannot fail here.
    return Preconditions.checkNotNullFromProvides(BecomePartnerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loading this nested class builds INSTANCE, which happens on the first call to create.
   */
  private static final class InstanceHolder {
    private static final BecomePartnerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BecomePartnerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
