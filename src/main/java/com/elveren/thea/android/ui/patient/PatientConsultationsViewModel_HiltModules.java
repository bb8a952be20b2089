/*
 * Makes PatientConsultationsViewModel known to Hilt. KeyModule puts the class name into a string
 * set, and BindsModule adds the view model to a ViewModel map under the same name.
 */
package com.elveren.thea.android.ui.patient;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PatientConsultationsViewModel_HiltModules {
  private PatientConsultationsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value matches the StringKey text below, and that link ties the set entry to the map
      // entry.
      return "com.elveren.thea.android.ui.patient.PatientConsultationsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A body-less binding: Dagger reuses the PatientConsultationsViewModel binding and exposes it
     * as a ViewModel in the map.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.patient.PatientConsultationsViewModel")
    public abstract ViewModel binds(PatientConsultationsViewModel vm);
  }
}
