package com.elveren.thea.android.ui.main

/**
 * Splash duration in milliseconds, 2000 being two seconds.
 */
private const val SPLASH_TIME_MILLIS = 2000L

/**
 * Request code used to match the notification permission result.
 */
private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 3001
