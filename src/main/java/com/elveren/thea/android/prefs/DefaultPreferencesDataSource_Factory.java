/*
 * Creates DefaultPreferencesDataSource objects around a DataStore of Preferences taken from its
 * provider. Each get resolves the data store and builds a new wrapper through newInstance; the
 * factory keeps no other state.
 */
package com.elveren.thea.android.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPreferencesDataSource_Factory implements Factory<DefaultPreferencesDataSource> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public DefaultPreferencesDataSource_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DefaultPreferencesDataSource get() {
    return newInstance(dataStoreProvider.get());
  }

  public static DefaultPreferencesDataSource_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new DefaultPreferencesDataSource_Factory(dataStoreProvider);
  }

  /**
   * Passes the data store straight to the constructor; no null check is made here.
   */
  public static DefaultPreferencesDataSource newInstance(DataStore<Preferences> dataStore) {
    return new DefaultPreferencesDataSource(dataStore);
  }
}
