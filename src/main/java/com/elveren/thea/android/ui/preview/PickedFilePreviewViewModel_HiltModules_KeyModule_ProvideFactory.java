/*
 * Exposes the PickedFilePreviewViewModel key string to Dagger as a Factory of String. get and the
 * static provide both call KeyModule.provide, and create returns one shared instance held in a
 * lazily loaded class.
 */
package com.elveren.thea.android.ui.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickedFilePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PickedFilePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws when KeyModule.provide returns null, so the key set never
  // holds null.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PickedFilePreviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PickedFilePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickedFilePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
