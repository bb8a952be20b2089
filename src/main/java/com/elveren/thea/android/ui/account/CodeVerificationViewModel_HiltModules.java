/*
 * Registers CodeVerificationViewModel for Hilt's view-model lookup with two Dagger modules. One
 * binds the view model into a String-keyed ViewModel map; the other adds the same class-name
 * string to a String set.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CodeVerificationViewModel_HiltModules {
  private CodeVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.CodeVerificationViewModel")
    public abstract ViewModel binds(CodeVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule so that the set entry names the map entry.
      return "com.elveren.thea.android.ui.account.CodeVerificationViewModel";
    }
  }
}
