/*
 * Supplies three coroutine dispatchers, each under its own qualifier, plus one singleton
 * application scope that runs on the qualified default dispatcher. The scope's SupervisorJob keeps
 * one failed child coroutine from cancelling its siblings.
 */
package com.elveren.thea.common.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutineModule {

    /**
     * Provides specific coroutine dispatchers to use across the app
     */
    @DefaultDispatcher
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Dispatchers.Main needs a main-thread dispatcher on the classpath; using it without one
     * throws.
     */
    @MainDispatcher
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Dispatchers.IO shares threads with Default but allows more of them at once.
     */
    @IoDispatcher
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Application custom CoroutineScope (this scope is a singleton)
     */
    @Singleton
    @Provides
    fun providesApplicationScope(
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
    ): CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher)

}
