/*
 * Keeps the auth tokens, the push token and the signed-in user in a Preferences DataStore. Each
 * value is exposed as a Flow mapped from dataStore.data and written through a suspend edit call;
 * the user is stored as a JSON string.
 */
package com.elveren.thea.android.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.elveren.thea.common.account.ApiUserBasicInfo
import com.elveren.thea.common.account.AuthenticatedUserBasicInfo
import com.elveren.thea.common.prefs.PreferencesDataSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class DefaultPreferencesDataSource @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) : PreferencesDataSource {

    /**
     * Every one of these flows re-emits on any change to the store, not only its own key.
     * authToken and refreshToken are built once, while pushToken builds a new flow on each get.
     */
    override val authToken: Flow<String?> = dataStore.data.map { it[AUTH_ACCESS_TOKEN_KEY] }

    override val refreshToken: Flow<String?> = dataStore.data.map { it[AUTH_REFRESH_TOKEN_KEY] }

    override val pushToken: Flow<String?>
        get() = dataStore.data.map { it[PUSH_TOKEN_KEY] }

    /**
     * Emits null while no user is saved: Gson.fromJson returns null for a null string. A new Gson
     * is built for each emission. The user is read back as the concrete ApiUserBasicInfo, since
     * Gson cannot instantiate the interface.
     */
    override val currentUser: Flow<AuthenticatedUserBasicInfo?>
        get() = dataStore.data.map { it[CURRENT_USER_INFO_KEY] }
            .map { Gson().fromJson(it, ApiUserBasicInfo::class.java) }

    override suspend fun saveTokens(accessToken: String?, refreshToken: String?) {
        // Both tokens change in one edit transaction, so readers never see one new token paired
        // with the old other. A null argument deletes its key, so saveTokens(null, null) removes
        // both tokens.
        dataStore.edit {
            if (accessToken != null)
                it[AUTH_ACCESS_TOKEN_KEY] = accessToken
            else
                it.remove(AUTH_ACCESS_TOKEN_KEY)
            if (refreshToken != null)
                it[AUTH_REFRESH_TOKEN_KEY] = refreshToken
            else
                it.remove(AUTH_REFRESH_TOKEN_KEY)
        }
    }

    override suspend fun savePushToken(pushToken: String) {
        dataStore.edit {
            it[PUSH_TOKEN_KEY] = pushToken
        }
    }

    override suspend fun saveCurrentUser(user: AuthenticatedUserBasicInfo) {
        // Gson serializes the user's runtime class. It is read back as ApiUserBasicInfo, so fields
        // that class lacks are dropped on read.
        Gson().toJson(user).let { json ->
            dataStore.edit {
                it[CURRENT_USER_INFO_KEY] = json
            }
        }
    }

}
