/*
 * Exposes the key string from PasswordResetViewModel_HiltModules.KeyModule as a stateless Dagger
 * Factory. The get method and the static provide return the same text, and create returns one
 * shared instance.
 */
package com.elveren.thea.android.ui.account.passwordreset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Fails with an exception if the module returns null, so a null never enters the key set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PasswordResetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays creating INSTANCE until create is first called; class loading keeps that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
