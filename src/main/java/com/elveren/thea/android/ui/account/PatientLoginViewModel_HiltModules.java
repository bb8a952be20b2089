/*
 * Enters PatientLoginViewModel into Hilt's String-keyed ViewModel map and adds its class name to a
 * String set, using one Dagger module for each. Both modules have private constructors and serve
 * only as holders of annotations and static or abstract methods.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PatientLoginViewModel_HiltModules {
  private PatientLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.PatientLoginViewModel")
    public abstract ViewModel binds(PatientLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the map key above; the two must change together.
      return "com.elveren.thea.android.ui.account.PatientLoginViewModel";
    }
  }
}
