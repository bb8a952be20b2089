/*
 * Supplies the PreferencesDataSource by passing an Android Context from its provider to
 * PreferencesDataStoreModule.INSTANCE.providePreferencesDataSource. The context is fetched on each
 * get, and a null result from the module fails with NullPointerException rather than reaching the
 * graph.
 */
package com.elveren.thea.android.di;

import android.content.Context;

import com.elveren.thea.common.prefs.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesDataStoreModule_ProvidePreferencesDataSourceFactory implements Factory<PreferencesDataSource> {
  private final Provider<Context> contextProvider;

  public PreferencesDataStoreModule_ProvidePreferencesDataSourceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesDataSource get() {
    // Nothing is cached here: every call resolves the context anew and asks the module again.
    return providePreferencesDataSource(contextProvider.get());
  }

  public static PreferencesDataStoreModule_ProvidePreferencesDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new PreferencesDataStoreModule_ProvidePreferencesDataSourceFactory(contextProvider);
  }

  public static PreferencesDataSource providePreferencesDataSource(Context context) {
    return Preconditions.checkNotNullFromProvides(PreferencesDataStoreModule.INSTANCE.providePreferencesDataSource(context));
  }
}
