/*
 * Supplies KeyModule's name string as a Factory by delegating to KeyModule.provide, and hands out
 * one shared factory instance.
 */
package com.elveren.thea.android.ui.doctordashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoctorDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DoctorDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides turns a null from the module method into an immediate error instead
   * of a null binding.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DoctorDashboardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until create is first called, and JVM class
   * initialisation runs that only once.
   */
  private static final class InstanceHolder {
    private static final DoctorDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DoctorDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
