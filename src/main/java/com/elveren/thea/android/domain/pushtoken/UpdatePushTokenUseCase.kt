/*
 * Records a new push token by registering it with the chat data source and then saving it in
 * preferences, running on ioDispatcher through UseCase.
 */
package com.elveren.thea.android.domain.pushtoken

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.prefs.PreferencesDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdatePushTokenUseCase
@Inject constructor(
    private val preferencesDataSource: PreferencesDataSource,
    private val chatDataSource: ChatDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<String, Unit>(ioDispatcher) {
    override suspend fun execute(parameter: String) {
        // Registration runs first, so if it throws, the token is not saved locally.
        chatDataSource.registerPushToken(pushToken = parameter)
        preferencesDataSource.savePushToken(pushToken = parameter)
    }
}
