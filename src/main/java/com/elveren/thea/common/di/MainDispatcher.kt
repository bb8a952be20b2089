package com.elveren.thea.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier annotation for the main coroutine dispatcher
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
