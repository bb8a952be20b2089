package com.elveren.thea.android.utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Made by NetworkConnectionChecker_Factory from the application context.
 */
class NetworkConnectionChecker @Inject constructor(@ApplicationContext context: Context)
