/*
 * Exposes the name string from KeyModule.provide as a Factory, and every create call shares one
 * stateless factory instance.
 */
package com.elveren.thea.android.ui.doctorlogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoctorLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DoctorLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Rejects a null from the module method at once through Dagger's not-null check.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DoctorLoginViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final DoctorLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DoctorLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
