/*
 * Registers BecomePartnerViewModel with Hilt. KeyModule contributes the class name to a set of
 * strings, and BindsModule binds the view model into a ViewModel map keyed by that same name.
 */
package com.elveren.thea.android.ui.partners;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BecomePartnerViewModel_HiltModules {
  private BecomePartnerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Returns the fully qualified class name as a constant. This value must equal the StringKey
      // on the map binding below.
      return "com.elveren.thea.android.ui.partners.BecomePartnerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract binding, so Dagger reuses the existing BecomePartnerViewModel binding instead of
     * calling a method body.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.partners.BecomePartnerViewModel")
    public abstract ViewModel binds(BecomePartnerViewModel vm);
  }
}
