/*
 * Supplies PharmacyOnDutyViewModel to Dagger. The view model needs no constructor arguments, so
 * one shared factory serves every create call, and each get returns a new instance.
 */
package com.elveren.thea.android.ui.pharmacy;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PharmacyOnDutyViewModel_Factory implements Factory<PharmacyOnDutyViewModel> {
  @Override
  public PharmacyOnDutyViewModel get() {
    return newInstance();
  }

  public static PharmacyOnDutyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PharmacyOnDutyViewModel newInstance() {
    return new PharmacyOnDutyViewModel();
  }

  // The JVM initializes this holder class, and so the single factory, on the first create call.
  private static final class InstanceHolder {
    private static final PharmacyOnDutyViewModel_Factory INSTANCE = new PharmacyOnDutyViewModel_Factory();
  }
}
