package com.elveren.thea.android.prefs

import androidx.datastore.preferences.core.PreferencesKeys

/**
 * These key names are the strings written to disk. Renaming one orphans the values already stored
 * under the old name.
 */
private val AUTH_ACCESS_TOKEN_KEY = PreferencesKeys.stringKey("auth.access_token")
private val AUTH_REFRESH_TOKEN_KEY = PreferencesKeys.stringKey("auth.refresh_token")
private val PUSH_TOKEN_KEY = PreferencesKeys.stringKey("push_token")
private val CURRENT_USER_INFO_KEY = PreferencesKeys.stringKey("current_user_info")
