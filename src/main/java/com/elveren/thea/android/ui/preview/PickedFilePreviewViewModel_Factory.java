/*
 * Builds PickedFilePreviewViewModel instances for Dagger. Each get call pulls a SavedStateHandle
 * from the stored provider and passes it straight to the view model's constructor.
 */
package com.elveren.thea.android.ui.preview;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickedFilePreviewViewModel_Factory implements Factory<PickedFilePreviewViewModel> {
  // Queried once per get call rather than once per factory, so separate view models can receive
  // separate handles.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PickedFilePreviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PickedFilePreviewViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  // Returns a new factory on every call, wrapping the given provider; unlike the no-argument
  // factories, there is no shared instance.
  public static PickedFilePreviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PickedFilePreviewViewModel_Factory(savedStateHandleProvider);
  }

  // Builds the view model directly from a handle the caller already has, bypassing the provider.
  public static PickedFilePreviewViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PickedFilePreviewViewModel(savedStateHandle);
  }
}
