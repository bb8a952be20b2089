/*
 * Builds ImagePreviewViewModel instances for Dagger by pulling a SavedStateHandle from the stored
 * provider and passing it to the constructor.
 */
package com.elveren.thea.android.ui.preview;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImagePreviewViewModel_Factory implements Factory<ImagePreviewViewModel> {
  // Read once on every get call, so each new view model gets whatever handle the provider returns
  // at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ImagePreviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ImagePreviewViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  // Each call builds a new factory bound to the given provider; no instance is shared between
  // calls.
  public static ImagePreviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ImagePreviewViewModel_Factory(savedStateHandleProvider);
  }

  // Lets callers that already hold a handle build the view model without going through a provider.
  public static ImagePreviewViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ImagePreviewViewModel(savedStateHandle);
  }
}
