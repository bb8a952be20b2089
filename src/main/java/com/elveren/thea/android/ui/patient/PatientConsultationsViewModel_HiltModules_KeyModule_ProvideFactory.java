/*
 * Exposes KeyModule.provide as a Factory of String, backed by one shared stateless instance. get
 * and the static provide both return the module's constant class name.
 */
package com.elveren.thea.android.ui.patient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PatientConsultationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PatientConsultationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module ever returns null. With the constant string returned above, it passes
    // the value through unchanged.
    return Preconditions.checkNotNullFromProvides(PatientConsultationsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class lazy initialisation: INSTANCE is created the first time create runs, and JVM
   * class loading makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final PatientConsultationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PatientConsultationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
