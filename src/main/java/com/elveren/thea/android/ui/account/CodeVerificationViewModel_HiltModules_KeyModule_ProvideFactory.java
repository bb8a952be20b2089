/*
 * Exposes KeyModule.provide as a stateless Factory of String. It returns the
 * CodeVerificationViewModel class-name key and rejects null with NullPointerException.
 */
package com.elveren.thea.android.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CodeVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, created lazily in InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CodeVerificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CodeVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CodeVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
