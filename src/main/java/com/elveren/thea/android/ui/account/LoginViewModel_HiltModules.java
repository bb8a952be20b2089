/*
 * Makes LoginViewModel reachable through Hilt's view-model map. BindsModule contributes it under
 * its fully qualified class name, and KeyModule contributes that name to a set of keys.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.elveren.thea.android.ui.account.LoginViewModel";
    }
  }
}
