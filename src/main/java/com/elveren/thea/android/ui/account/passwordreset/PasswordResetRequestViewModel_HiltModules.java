/*
 * Holds two Dagger modules for PasswordResetRequestViewModel. BindsModule puts the view model into
 * a map of ViewModel keyed by its full class name, and KeyModule puts that same name into a set of
 * strings.
 */
package com.elveren.thea.android.ui.account.passwordreset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordResetRequestViewModel_HiltModules {
  private PasswordResetRequestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs no body; Dagger reuses the PasswordResetRequestViewModel binding as the map
     * value under the StringKey.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.passwordreset.PasswordResetRequestViewModel")
    public abstract ViewModel binds(PasswordResetRequestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds, so the set entry matches the map key.
      return "com.elveren.thea.android.ui.account.passwordreset.PasswordResetRequestViewModel";
    }
  }
}
