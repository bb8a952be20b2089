/*
 * Registers PharmacyOnDutyViewModel with Hilt's view model lookup. BindsModule maps the instance
 * to its fully qualified class name as a ViewModel, and KeyModule contributes that same name to a
 * set of keys.
 */
package com.elveren.thea.android.ui.pharmacy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PharmacyOnDutyViewModel_HiltModules {
  private PharmacyOnDutyViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This map key and the string returned by KeyModule.provide must stay identical, or the two
    // registrations refer to different names.
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyViewModel")
    public abstract ViewModel binds(PharmacyOnDutyViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // Contributes into a set, so the same key string supplied twice still yields one entry.
    @Provides
    @IntoSet
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static String provide() {
      return "com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyViewModel";
    }
  }
}
