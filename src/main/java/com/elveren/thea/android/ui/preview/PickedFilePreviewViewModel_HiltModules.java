/*
 * Registers PickedFilePreviewViewModel with Hilt's view model lookup. BindsModule places the
 * instance in a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a set of keys.
 */
package com.elveren.thea.android.ui.preview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickedFilePreviewViewModel_HiltModules {
  private PickedFilePreviewViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The map key must match the string returned by KeyModule.provide exactly; changing only one
    // leaves the two registrations under different names.
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.preview.PickedFilePreviewViewModel")
    public abstract ViewModel binds(PickedFilePreviewViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // Adds to a set, so the same key string contributed more than once results in one entry.
    @Provides
    @IntoSet
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static String provide() {
      return "com.elveren.thea.android.ui.preview.PickedFilePreviewViewModel";
    }
  }
}
