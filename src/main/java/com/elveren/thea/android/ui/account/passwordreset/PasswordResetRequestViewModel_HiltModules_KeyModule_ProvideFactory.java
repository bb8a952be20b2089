/*
 * Adapts PasswordResetRequestViewModel_HiltModules.KeyModule.provide into a Dagger Factory of
 * String. The get method delegates to the static provide, and create always returns the one shared
 * instance.
 */
package com.elveren.thea.android.ui.account.passwordreset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordResetRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordResetRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws an exception instead of passing on a null from the module's provides method.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PasswordResetRequestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily on the first create call, and the class loader makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final PasswordResetRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordResetRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
