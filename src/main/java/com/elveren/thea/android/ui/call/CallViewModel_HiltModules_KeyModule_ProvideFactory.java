/*
 * Dagger factory for the String returned by CallViewModel_HiltModules.KeyModule.provide(), failing
 * when that is null. create() hands out one shared instance, built when InstanceHolder is first
 * loaded.
 */
package com.elveren.thea.android.ui.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CallViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
