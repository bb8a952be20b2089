/*
 * Supplies two Dagger modules for SignUpViewModel. BindsModule maps the view model under its fully
 * qualified class name, and KeyModule contributes that name into a set of strings.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * IntoMap with StringKey puts this binding into a map of ViewModel under the key given here.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.SignUpViewModel")
    public abstract ViewModel binds(SignUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey on binds, so the set entry names the map entry.
      return "com.elveren.thea.android.ui.account.SignUpViewModel";
    }
  }
}
