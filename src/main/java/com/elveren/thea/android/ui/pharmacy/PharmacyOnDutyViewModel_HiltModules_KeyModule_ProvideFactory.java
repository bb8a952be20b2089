/*
 * Exposes the PharmacyOnDutyViewModel key string to Dagger as a Factory of String. Both get and
 * the static provide delegate to KeyModule.provide, and create always hands back the one shared
 * instance.
 */
package com.elveren.thea.android.ui.pharmacy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PharmacyOnDutyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PharmacyOnDutyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws if KeyModule.provide returns null, so a null never reaches the
  // key set.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PharmacyOnDutyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PharmacyOnDutyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PharmacyOnDutyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
