/*
 * Exposes the ImagePreviewViewModel key string to Dagger as a Factory of String. get and provide
 * both delegate to KeyModule.provide, and create returns the single lazily created instance.
 */
package com.elveren.thea.android.ui.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws if the provider method returns null, keeping null out of the
  // key set.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImagePreviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
