/*
 * Serves the PatientLoginViewModel key string through a stateless Factory. It delegates to
 * KeyModule.provide and throws NullPointerException if that ever yields null.
 */
package com.elveren.thea.android.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PatientLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PatientLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a shared instance, created on first use when the JVM initializes InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PatientLoginViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PatientLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PatientLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
