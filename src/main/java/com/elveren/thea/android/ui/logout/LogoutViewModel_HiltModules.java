/*
 * Registers LogoutViewModel with Hilt through two Dagger modules. KeyModule adds the class name to
 * a set of strings, and BindsModule puts the view model into a ViewModel map under that same name.
 */
package com.elveren.thea.android.ui.logout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogoutViewModel_HiltModules {
  private LogoutViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The string here is identical to the StringKey on the map binding below. This lets an entry
      // in the key set be matched to its map entry.
      return "com.elveren.thea.android.ui.logout.LogoutViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A binding with no body, so the LogoutViewModel already in the graph is exposed as a
     * ViewModel and no new object is built.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.logout.LogoutViewModel")
    public abstract ViewModel binds(LogoutViewModel vm);
  }
}
