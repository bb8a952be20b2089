/*
 * Supplies SessionManagerImpl wherever a SessionManager is injected.
 */
package com.elveren.thea.common.security

import dagger.Binds
import dagger.Module

@Module
abstract class SessionModule {
    @Binds
    abstract fun provideSessionManager(sessionManagerImpl: SessionManagerImpl): SessionManager
}
