/*
 * Declares the DataStore string keys under which the auth tokens, the push token and the current
 * user info are stored.
 */
package com.elveren.thea.android.prefs

import androidx.datastore.preferences.core.stringPreferencesKey

internal val AUTH_ACCESS_TOKEN_KEY = stringPreferencesKey("auth.access_token")
internal val AUTH_REFRESH_TOKEN_KEY = stringPreferencesKey("auth.refresh_token")
internal val PUSH_TOKEN_KEY = stringPreferencesKey("push_token")
internal val CURRENT_USER_INFO_KEY = stringPreferencesKey("current_user_info")
