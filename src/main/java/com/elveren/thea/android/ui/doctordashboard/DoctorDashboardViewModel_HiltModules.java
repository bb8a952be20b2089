/*
 * Registers DoctorDashboardViewModel with Hilt twice under the same fully qualified name:
 * BindsModule adds it to a string-keyed ViewModel map, and KeyModule adds that name to a string
 * set.
 */
package com.elveren.thea.android.ui.doctordashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DoctorDashboardViewModel_HiltModules {
  private DoctorDashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey text must equal the string returned by KeyModule.provide, or the set entry
     * has no matching map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.doctordashboard.DoctorDashboardViewModel")
    public abstract ViewModel binds(DoctorDashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.elveren.thea.android.ui.doctordashboard.DoctorDashboardViewModel";
    }
  }
}
