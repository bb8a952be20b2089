/*
 * Registers ConsultationRequestViewModel with Dagger in two ways: BindsModule binds it into a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule contributes the same name to
 * a set of strings.
 */
package com.elveren.thea.android.ui.account.consultationrequest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConsultationRequestViewModel_HiltModules {
  private ConsultationRequestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the full class-name text, so two view models with the same simple name in
     * other packages get distinct keys.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestViewModel")
    public abstract ViewModel binds(ConsultationRequestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text matches the StringKey on binds exactly, so the set entry and the map key agree.
      return "com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestViewModel";
    }
  }
}
