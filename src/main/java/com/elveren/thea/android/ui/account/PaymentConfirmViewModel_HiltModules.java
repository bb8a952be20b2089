/*
 * Registers PaymentConfirmViewModel with Hilt's view-model lookup. BindsModule places it in a
 * ViewModel map under its class name, and KeyModule places that class name in a set of strings.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentConfirmViewModel_HiltModules {
  private PaymentConfirmViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.PaymentConfirmViewModel")
    public abstract ViewModel binds(PaymentConfirmViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.elveren.thea.android.ui.account.PaymentConfirmViewModel";
    }
  }
}
