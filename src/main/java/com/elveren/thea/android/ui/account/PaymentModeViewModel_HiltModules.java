/*
 * Declares two Dagger modules for PaymentModeViewModel. BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.elveren.thea.android.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentModeViewModel_HiltModules {
  private PaymentModeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no factory method of its own; Dagger reuses the PaymentModeViewModel binding as
     * the map value.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.PaymentModeViewModel")
    public abstract ViewModel binds(PaymentModeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text is identical to the StringKey on binds above, so the set entry and the map key
      // agree.
      return "com.elveren.thea.android.ui.account.PaymentModeViewModel";
    }
  }
}
