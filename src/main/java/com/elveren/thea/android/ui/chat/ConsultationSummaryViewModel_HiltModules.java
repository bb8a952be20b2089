/*
 * Registers ConsultationSummaryViewModel with Hilt's view-model multibindings. BindsModule adds it
 * to a ViewModel map under its class name, and KeyModule puts the same class name into a set of
 * strings.
 */
package com.elveren.thea.android.ui.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConsultationSummaryViewModel_HiltModules {
  private ConsultationSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the string returned by KeyModule must match exactly. Moving or renaming the
     * view model class means updating both literals.
     */
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.chat.ConsultationSummaryViewModel")
    public abstract ViewModel binds(ConsultationSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.elveren.thea.android.ui.chat.ConsultationSummaryViewModel";
    }
  }
}
