/*
 * Registers HomeViewModel with Hilt: BindsModule maps the fully qualified class name to the view
 * model as a ViewModel, and KeyModule adds the same name to a string set.
 */
package com.elveren.thea.android.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return exactly the StringKey text used in BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.elveren.thea.android.ui.home.HomeViewModel";
    }
  }
}
