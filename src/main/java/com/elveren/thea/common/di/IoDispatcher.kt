package com.elveren.thea.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier annotation for the coroutine dispatcher for i/o and database operation
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
