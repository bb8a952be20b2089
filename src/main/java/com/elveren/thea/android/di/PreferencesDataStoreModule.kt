/*
 * Creates the preferences DataStore backed by the file named prefs and exposes it app-wide through
 * PreferencesDataSource.
 */
package com.elveren.thea.android.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import com.elveren.thea.android.prefs.DefaultPreferencesDataSource
import com.elveren.thea.common.prefs.PreferencesDataSource

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PreferencesDataStoreModule {

    /**
     * The delegate keeps one DataStore per process for this file name, and all access goes through
     * this property.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "prefs")

    @Singleton
    @Provides
    fun providePreferencesDataSource(@ApplicationContext context: Context): PreferencesDataSource {
        return DefaultPreferencesDataSource(context.dataStore)
    }
}
