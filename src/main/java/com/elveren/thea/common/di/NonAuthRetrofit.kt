package com.elveren.thea.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier annotation for retrofit instance that does not require authentication
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NonAuthRetrofit
