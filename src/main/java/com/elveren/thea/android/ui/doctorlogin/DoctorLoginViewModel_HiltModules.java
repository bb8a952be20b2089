/*
 * Registers DoctorLoginViewModel with Hilt under its fully qualified name, once as a ViewModel map
 * binding in BindsModule and once as a string set entry in KeyModule.
 */
package com.elveren.thea.android.ui.doctorlogin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DoctorLoginViewModel_HiltModules {
  private DoctorLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string in KeyModule.provide, because the two entries are
     * paired by that name.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.doctorlogin.DoctorLoginViewModel")
    public abstract ViewModel binds(DoctorLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.elveren.thea.android.ui.doctorlogin.DoctorLoginViewModel";
    }
  }
}
