/*
 * Registers ImagePreviewViewModel with Hilt's view model lookup. BindsModule puts the instance
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a set of keys.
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
public final class ImagePreviewViewModel_HiltModules {
  private ImagePreviewViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The string key here must match the value returned by KeyModule.provide; otherwise the map
    // entry and the key-set entry name different classes.
    @Binds
    @IntoMap
    @StringKey("com.elveren.thea.android.ui.preview.ImagePreviewViewModel")
    public abstract ViewModel binds(ImagePreviewViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // A set contribution, so duplicates of this key collapse into one entry.
    @Provides
    @IntoSet
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static String provide() {
      return "com.elveren.thea.android.ui.preview.ImagePreviewViewModel";
    }
  }
}
