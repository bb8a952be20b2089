/*
 * Registers CallViewModel with Hilt's view-model multibindings. BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds the same name to a set of strings.
 */
package com.elveren.thea.android.ui.call;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CallViewModel_HiltModules {
  private CallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string from KeyModule must be identical, so renaming or moving the
     * class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.call.CallViewModel")
    public abstract ViewModel binds(CallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.elveren.thea.android.ui.call.CallViewModel";
    }
  }
}
