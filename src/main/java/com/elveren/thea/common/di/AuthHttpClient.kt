package com.elveren.thea.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier annotation for the http client used with the authentication support
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthHttpClient
