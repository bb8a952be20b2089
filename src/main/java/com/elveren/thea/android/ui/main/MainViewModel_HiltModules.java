/*
 * Adds MainViewModel to Hilt's view model registry. The class name goes into a string set through
 * KeyModule, and BindsModule maps that same name to the view model as a ViewModel.
 */
package com.elveren.thea.android.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value must stay equal to the StringKey below, because the set entry and the map key
      // refer to the same view model.
      return "com.elveren.thea.android.ui.main.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
