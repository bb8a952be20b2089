/*
 * Declares two Dagger modules for PasswordResetViewModel: BindsModule binds it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds that name to a set of
 * strings.
 */
package com.elveren.thea.android.ui.account.passwordreset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordResetViewModel_HiltModules {
  private PasswordResetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * IntoMap with StringKey puts the bound PasswordResetViewModel into the ViewModel map under
     * the key given here.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.passwordreset.PasswordResetViewModel")
    public abstract ViewModel binds(PasswordResetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must equal the StringKey on binds so the set entry and the map key correspond.
      return "com.elveren.thea.android.ui.account.passwordreset.PasswordResetViewModel";
    }
  }
}
